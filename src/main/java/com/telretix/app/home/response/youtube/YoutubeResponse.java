/*
 * The top-level video reply: a status plus a YoutubeData page. The page holds the channel id, a
 * list of YoutubeSnippet items and the next page's address, so a reader goes through getResponse()
 * and then getData().
 */
package com.telretix.app.home.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class YoutubeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private YoutubeData response;

    public String getStatus() {
        return status;
    }

    public YoutubeData getResponse() {
        return response;
    }

    /**
     * Static, so Gson can build it without an instance of the outer class.
     */
    public static class YoutubeData {
        @SerializedName("channel_id")
        @Expose
        private String channel_id;
        @SerializedName("data")
        @Expose
        private List<YoutubeSnippet> data;
        @SerializedName("next_page_url")
        @Expose
        private String next_page_url;

        public String getChannel_id() {
            return channel_id;
        }

        public List<YoutubeSnippet> getData() {
            return data;
        }

        public String getNext_page_url() {
            return next_page_url;
        }
    }
}
