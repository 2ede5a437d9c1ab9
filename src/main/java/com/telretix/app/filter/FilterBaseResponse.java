/*
 * A Gson envelope of filter data: a "status" string and a "response" array read as a list of
 * FilterCategoryBaseModel. Absent keys leave either getter null.
 */
package com.telretix.app.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FilterBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<FilterCategoryBaseModel> response;

    public String getStatus() {
        return status;
    }

    public List<FilterCategoryBaseModel> getResponse() {
        return response;
    }
}
