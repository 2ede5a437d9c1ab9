/*
 * One page of quizzes: the QuizDatum list from "data" and the next page's address from
 * "next_page_url", with getters only.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.search.QuizDatum;
import java.util.List;

public class QuizzesResponse {

    @SerializedName("data")
    @Expose
    private List<QuizDatum> data;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<QuizDatum> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
