/*
 * A Gson envelope for a paged quiz list: the "status" string and a "response" page of
 * MyQuizListDatum items with its next-page link.
 */
package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyQuizListBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private MyQuizListResponse response;

    public String getStatus() {
        return status;
    }

    public MyQuizListResponse getResponse() {
        return response;
    }
}
