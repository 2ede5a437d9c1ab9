/*
 * The top-level reply for a course list: a status string and one CoursesResponse under "response".
 * It is what ViewAllCoursePresenterView.onSuccessViewAll receives.
 */
package com.telretix.app.home.response.popular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.home.Model.CoursesResponse;

public class PopularCoursesResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private CoursesResponse response;

    public String getStatus() {
        return status;
    }

    public CoursesResponse getResponse() {
        return response;
    }
}
