/*
 * Holds one page of QuizListDatum under "data" plus "next_page_url"; either getter returns null
 * when Gson found no such key.
 */
package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuizListResponse {

    @SerializedName("data")
    @Expose
    private List<QuizListDatum> data;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<QuizListDatum> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
