/*
 * One page of video items from "data" plus the "next_page_url" address, paged the same way as the
 * quiz list but holding YoutubeSnippet items.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import java.util.List;

public class YoutubeLiveResponse {

    @SerializedName("data")
    @Expose
    private List<YoutubeSnippet> data;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<YoutubeSnippet> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
