/*
 * Gson maps the server's JSON onto this shape, with a top-level "response" object whose "data"
 * holds the page's messages and whose "next_page_url" holds the link to the following page.
 */
package com.telretix.app.liveChat.Interface;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a channel's stored messages, newest first. */
public class LoadInitialResponse {

    @SerializedName("response")
    private LoadPageResponse loadPageResponse;

    public LoadPageResponse getLoadPageResponse() {
        return loadPageResponse;
    }

    public static class LoadPageResponse {

        @SerializedName("data")
        private List<RoomModelResponse> data;

        /**
         * Kept as the raw string the server sends; nothing here parses it into a page number.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<RoomModelResponse> getData() {
            return data;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }
}
