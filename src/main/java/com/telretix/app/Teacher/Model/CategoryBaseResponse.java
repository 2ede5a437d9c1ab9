/*
 * Wraps a category list response: a status, an int code that reads 0 when missing, and a list of
 * CategoryModel under "response".
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<CategoryModel> response;
    @SerializedName("code")
    @Expose
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponse(List<CategoryModel> response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the list Gson built, or null when the response key is absent, so callers should
     * check before iterating.
     */
    public List<CategoryModel> getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }
}
