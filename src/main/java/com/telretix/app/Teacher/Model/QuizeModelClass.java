/*
 * One page of a paged quiz response. total and the two page urls come alongside the data list of
 * CourseQuiz items. A null next_page_url means the response named no further page.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.details.CourseQuiz;
import java.util.List;

public class QuizeModelClass {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("data")
    @Expose
    private List<CourseQuiz> quizList;

    public Integer getTotal() {
        return total;
    }

    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public List<CourseQuiz> getQuizList() {
        return quizList;
    }
}
