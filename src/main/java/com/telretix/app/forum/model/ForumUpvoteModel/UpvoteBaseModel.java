/*
 * Gson fills this envelope from an upvote reply, taking status, code and the nested response from
 * the JSON keys named in the annotations.
 */
package com.telretix.app.forum.model.ForumUpvoteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpvoteBaseModel {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * This field is read from the key "response". The field and accessor names can change without
     * affecting parsing, but the annotation value cannot.
     */
    @SerializedName("response")
    @Expose
    private UpvoteResponse upvoteresponse;
    @SerializedName("code")
    @Expose
    private Integer code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UpvoteResponse getUpvoteResponse() {
        return upvoteresponse;
    }

    public void setUpvoteResponse(UpvoteResponse upvoteresponse) {
        this.upvoteresponse = upvoteresponse;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
