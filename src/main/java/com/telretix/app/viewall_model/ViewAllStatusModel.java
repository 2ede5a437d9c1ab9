/*
 * Maps a server reply through Gson into a status string and a nested response holding one page of
 * items and the next page's URL.
 */
package com.telretix.app.viewall_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ViewAllStatusModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private ViewAllResponse response;

    public String getStatus() {
        return status;
    }

    public ViewAllResponse getResponse() {
        return response;
    }

    public static class ViewAllResponse {
        @SerializedName("data")
        @Expose
        private List<Object> dataModel;
        @SerializedName("next_page_url")
        @Expose
        private String next_page_url;

        public List<Object> getDataModel() {
            return dataModel;
        }

        public String getNext_page_url() {
            return next_page_url;
        }
    }
}
