/*
 * Gson maps the id, question, solution and options list. The id falls to 0 when absent, while the
 * strings and the list stay null, so readers must check them before use. Each option carries its
 * own correct flag, and together these flags form the question's key.
 */
package com.telretix.app.account.model.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A question as the review shows it, with its options' key and the solution (HTML). */
public class ReviewQuizQuestion {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("solution")
    @Expose
    private String solution;
    @SerializedName("options")
    @Expose
    private List<ReviewQuizOption> options;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSolution() {
        return solution;
    }

    public List<ReviewQuizOption> getOptions() {
        return options;
    }
}
