/*
 * A Gson wrapper whose "response" member holds the QuizAttemptsResponse, read through getResponse.
 */
package com.telretix.app.account.model.attampts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizAttemptsBaseResponse {

    @SerializedName("response")
    @Expose
    private QuizAttemptsResponse response;

    public QuizAttemptsResponse getResponse() {
        return response;
    }
}
