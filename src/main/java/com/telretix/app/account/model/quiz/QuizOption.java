package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An option of a question, as the quiz shows it (no word on whether it is right). */
public class QuizOption {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("option")
    @Expose
    private String option;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
