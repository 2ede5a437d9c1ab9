package com.telretix.app.account.model.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A question of the quiz being taken: its text (HTML) and its options. */
public class QuizQuestion {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("optionx")
    @Expose
    private List<QuizOption> optionx;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<QuizOption> getOptionx() {
        return optionx;
    }
}
