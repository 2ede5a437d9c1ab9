/*
 * Gson fills this comment-creation envelope with status, code and the raw "response" value in
 * whatever shape the JSON has.
 */
package com.telretix.app.forum.model.createcommentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCommentBaseModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * This is typed Object, so Gson stores a JSON object here as a map, not as a
     * CreateCommentResponse. Only setResponse puts that type in, so readers of the getter must
     * check the type before casting.
     */
    @SerializedName("response")
    @Expose
    private Object createCommentResponse;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getCreateCommentResponse() {
        return createCommentResponse;
    }

    public void setResponse(CreateCommentResponse createCommentResponse) {
        this.createCommentResponse = createCommentResponse;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

}
