/*
 * Gson-mapped record of one attempt, holding user, post, question, attempted and own ids, each
 * read from the JSON key of the same name. The @Expose marks keep the fields in play when Gson is
 * built to skip unmarked fields.
 */
package com.telretix.app.forum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttemptedResponseModel {
    /**
     * Fields are boxed Long, so a key missing from the JSON leaves the field null rather than
     * zero, and callers unboxing a getter result must allow for that.
     */
    @Expose
    @SerializedName(value = "user_id")
    Long user_id;

    @Expose
    @SerializedName(value = "post_id")
    Long post_id;

    @Expose
    @SerializedName(value = "post_question_id")
    Long post_question_id;

    @Expose
    @SerializedName(value = "attempted_id")
    Long attempted_id;

    @Expose
    @SerializedName(value = "id")
    Long id;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAttempted_id() {
        return attempted_id;
    }

    public void setAttempted_id(Long attempted_id) {
        this.attempted_id = attempted_id;
    }
}
