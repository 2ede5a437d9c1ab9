/*
 * A Gson-mapped reply that pairs a numeric "code" with a nested "response" object holding the like
 * and view values.
 */
package com.telretix.app.mycourse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseVideoViewModel {

    /**
     * Because this is a primitive int, it stays 0 when the JSON has no "code" key.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("response")
    @Expose
    private CourseVideoViewResponse videoViewResponse;

    public int getCode() {
        return code;
    }

    public CourseVideoViewResponse getVideoViewResponse() {
        return videoViewResponse;
    }
}
