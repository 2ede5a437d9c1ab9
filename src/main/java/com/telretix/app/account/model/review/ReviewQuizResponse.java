/*
 * Gson fills the questions and the answers as two separate lists: each answer is tagged with a
 * question id rather than nested under its question. score, total_score and min_score are plain
 * ints, and passed is taken as sent, not derived here from score and min_score. Absent numbers
 * read 0, an absent flag reads false and absent lists stay null.
 */
package com.telretix.app.account.model.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The latest submitted attempt of a quiz: the questions with their key, the user's answers and the score. */
public class ReviewQuizResponse {

    @SerializedName("questions")
    @Expose
    private List<ReviewQuizQuestion> questions;
    @SerializedName("answers")
    @Expose
    private List<ReviewQuizAnswer> answers;
    @SerializedName("score")
    @Expose
    private int score;
    @SerializedName("total_score")
    @Expose
    private int totalScore;
    @SerializedName("min_score")
    @Expose
    private int minScore;
    @SerializedName("passed")
    @Expose
    private boolean passed;

    public List<ReviewQuizQuestion> getQuestions() {
        return questions;
    }

    public List<ReviewQuizAnswer> getAnswers() {
        return answers;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getMinScore() {
        return minScore;
    }

    public boolean isPassed() {
        return passed;
    }
}
