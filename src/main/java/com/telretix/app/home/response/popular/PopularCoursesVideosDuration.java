/*
 * Holds one per-course video duration entry read by Gson: a total duration, its course id and an
 * upload type. Gson matches fields by key name, so where they sit in the class doesn't matter.
 */
package com.telretix.app.home.response.popular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularCoursesVideosDuration {

    /**
     * Typed as Object, so a numeric total comes back as a Double and text as a String.
     */
    @SerializedName("total_duration")
    @Expose
    private Object totalDuration;

    public Object getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Object totalDuration) {
        this.totalDuration = totalDuration;
    }

    @SerializedName("course_id")
    @Expose
    private Integer courseId;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }


    @SerializedName("upload_type")
    @Expose
    private Object uploadType;

    public Object getUploadType() {
        return uploadType;
    }

    public void setUploadType(Object uploadType) {
        this.uploadType = uploadType;
    }
}
