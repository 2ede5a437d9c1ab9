/*
 * Gson fills both ints from question_id and answer_id; when either key is absent that field stays
 * 0, the primitive default.
 */
package com.telretix.app.account.model.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The option the user picked last for a question. */
public class ReviewQuizAnswer {

    @SerializedName("question_id")
    @Expose
    private int questionId;
    @SerializedName("answer_id")
    @Expose
    private int answerId;

    public int getQuestionId() {
        return questionId;
    }

    public int getAnswerId() {
        return answerId;
    }
}
