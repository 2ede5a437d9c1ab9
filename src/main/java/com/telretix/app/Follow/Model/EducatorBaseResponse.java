/*
 * Gson-mapped envelope of a server reply: a status string, a numeric code and the EducatorResponse
 * payload, which callers read through getResponse and treat as no data when it is null.
 */
package com.telretix.app.Follow.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EducatorBaseResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("response")
    private EducatorResponse response;

    /**
     * Primitive, so it stays 0 when the JSON omits it.
     */
    @Expose
    @SerializedName("code")
    private int code;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public EducatorResponse getResponse() {
        return response;
    }

    public void setResponse(EducatorResponse response) {
        this.response = response;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Passing null throws NullPointerException, because the value is unboxed into the primitive
     * int field.
     */
    public void setCode(Integer code) {
        this.code = code;
    }
}
