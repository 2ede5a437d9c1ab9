/*
 * Gson model for the dashboard, in which both counters sit one level down inside response, so
 * callers go through getResponse before reading either count. A missing response object gives
 * null, while a count missing inside it reads as 0.
 */
package com.telretix.app.response.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDashboardResponse {

    @SerializedName("response")
    @Expose
    private Counts response;

    public Counts getResponse() {
        return response;
    }

    /** How many courses the user is enrolled in and how many quizzes they took. */
    public static class Counts {
        @SerializedName("courses_count")
        @Expose
        private int coursesCount;
        @SerializedName("quizzes_count")
        @Expose
        private int quizzesCount;

        public int getCoursesCount() {
            return coursesCount;
        }

        public int getQuizzesCount() {
            return quizzesCount;
        }
    }
}
