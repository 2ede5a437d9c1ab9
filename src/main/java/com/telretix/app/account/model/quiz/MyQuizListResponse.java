/*
 * Holds one page of MyQuizListDatum under "data" plus "next_page_url"; either getter returns null
 * when Gson found no such key.
 */
package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyQuizListResponse {

    @SerializedName("data")
    @Expose
    private List<MyQuizListDatum> data;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<MyQuizListDatum> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
