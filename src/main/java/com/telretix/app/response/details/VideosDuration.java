/*
 * Holds Gson-parsed video duration data tied to a chapter number, with an untyped upload type and
 * a raw students log list. A key that is absent leaves its field null.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideosDuration {

    @Expose
    @SerializedName("total_duration")
    private Double totalDuration;
    @Expose
    @SerializedName("chapter")
    private Integer chapter;
    @Expose
    @SerializedName("upload_type")
    private Object uploadType;
    /**
     * With an element type of Object, Gson builds each log entry generically: a JSON object
     * becomes a Map, so callers read entries by key rather than through a typed class.
     */
    @Expose
    @SerializedName("students_log")
    private List<Object> studentsLog = null;

    public Double getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Double totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Integer getChapter() {
        return chapter;
    }

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    public Object getUploadType() {
        return uploadType;
    }

    public void setUploadType(Object uploadType) {
        this.uploadType = uploadType;
    }

    public List<Object> getStudentsLog() {
        return studentsLog;
    }

    public void setStudentsLog(List<Object> studentsLog) {
        this.studentsLog = studentsLog;
    }

}
