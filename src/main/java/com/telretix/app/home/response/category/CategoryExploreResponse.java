/*
 * The top-level category reply: a status string plus a list of CategoryResponse groups under
 * "response", each group carrying its own options.
 */
package com.telretix.app.home.response.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryExploreResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<CategoryResponse> response;

    public String getStatus() {
        return status;
    }

    public List<CategoryResponse> getResponse() {
        return response;
    }
}
