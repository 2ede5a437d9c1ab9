/*
 * Gson-mapped attempt on a post question: the post id, question id and an attempt String, each
 * under the JSON key of the same name.
 */
package com.telretix.app.forum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostAttemptQuestionModel {

    @Expose
    @SerializedName(value = "post_id")
    Long post_id;

    @Expose
    @SerializedName(value = "post_question_id")
    Long post_question_id;

    public Long getPost_id() {
        return post_id;
    }

    public void setPost_id(Long post_id) {
        this.post_id = post_id;
    }

    public Long getPost_question_id() {
        return post_question_id;
    }

    public void setPost_question_id(Long post_question_id) {
        this.post_question_id = post_question_id;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    /**
     * Declared after the accessors but mapped like the other fields, under the key "attempt".
     */
    @Expose
    @SerializedName(value = "attempt")
    String attempt;


}
