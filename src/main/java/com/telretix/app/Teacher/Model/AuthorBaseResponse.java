/*
 * Holds a response envelope read by Gson: a status string, a numeric code and an AuthorResponse
 * payload under the key "response".
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorBaseResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("response")
    @Expose
    private AuthorResponse response;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AuthorResponse getResponse() {
        return response;
    }

    public void setResponse(AuthorResponse response) {
        this.response = response;
    }

    /**
     * The field is a primitive int, so a missing code key reads as 0 and the boxed value returned
     * here is never null.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Unboxes its argument into the int field, so passing null throws NullPointerException.
     */
    public void setCode(Integer code) {
        this.code = code;
    }
}
