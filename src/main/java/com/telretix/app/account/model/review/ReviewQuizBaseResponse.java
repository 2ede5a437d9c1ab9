/*
 * A Gson wrapper whose "response" member holds the ReviewQuizResponse, read through getResponse.
 */
package com.telretix.app.account.model.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewQuizBaseResponse {

    @SerializedName("response")
    @Expose
    private ReviewQuizResponse response;

    public ReviewQuizResponse getResponse() {
        return response;
    }
}
