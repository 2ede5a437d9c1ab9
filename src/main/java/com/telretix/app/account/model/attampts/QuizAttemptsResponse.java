package com.telretix.app.account.model.attampts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The attempt the server opened for this quiz. */
public class QuizAttemptsResponse {

    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
