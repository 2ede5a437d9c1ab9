/*
 * Gson fills this envelope from the reply to creating a post: status, code and a nested
 * SimplePostResponse, each matched by the JSON key in its annotation rather than by field name.
 */
package com.telretix.app.forum.model.create_new_post.simple_mcq_attachment_post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimplePostBaseModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private SimplePostResponse simplePostResponse;
    /**
     * This is boxed, so it is null when the reply omits "code". Compare it with equals, or unbox
     * it only after a null check.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SimplePostResponse getSimplePostResponse() {
        return simplePostResponse;
    }

    public void setSimplePostResponse(SimplePostResponse simplePostResponse) {
        this.simplePostResponse = simplePostResponse;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
