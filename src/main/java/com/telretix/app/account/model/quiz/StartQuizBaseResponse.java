/*
 * A Gson wrapper whose "response" holds the StartQuizResponse type that onQuizSuccess receives.
 */
package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartQuizBaseResponse {

    @SerializedName("response")
    @Expose
    private StartQuizResponse response;

    public StartQuizResponse getResponse() {
        return response;
    }
}
