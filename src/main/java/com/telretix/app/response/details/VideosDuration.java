package com.telretix.app.response.details;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.List;

public class VideosDuration {

    @a_2
    @c_2(a = "total_duration")
    private Double totalDuration;
    @a_2
    @c_2(a = "chapter")
    private Integer chapter;
    @a_2
    @c_2(a = "upload_type")
    private Object uploadType;
    @a_2
    @c_2(a = "students_log")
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
