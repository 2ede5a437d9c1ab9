/*
 * Gson envelope for one course: a status string and, under response, the full CourseDetailResponse
 * that cart entries also embed.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseDetailBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private CourseDetailResponse response;

    public String getStatus() {
        return status;
    }

    public CourseDetailResponse getResponse() {
        return response;
    }
}
