/*
 * Gson maps a create or edit comment reply onto this envelope of code, status and a nested
 * CommentResponse. Field order here has no effect on parsing, since Gson matches fields by key.
 */
package com.telretix.app.forum.model.create_edit_comment_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentBaseModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null if the reply has no "response" key, so callers check it before reading.
     */
    @SerializedName("response")
    @Expose
    private CommentResponse commentResponse;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CommentResponse getCommentResponse() {
        return commentResponse;
    }

    public void setCommentResponse(CommentResponse commentResponse) {
        this.commentResponse = commentResponse;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

}
