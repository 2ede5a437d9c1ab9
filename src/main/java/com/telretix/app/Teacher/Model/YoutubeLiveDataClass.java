/*
 * Gson page of YouTube live entries. The data array becomes YoutubeLiveModel items, kept with the
 * first page url; no next-page url is mapped.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class YoutubeLiveDataClass {

    @SerializedName("first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName("data")
    @Expose
    private List<YoutubeLiveModel> youtubeLiveModels;

    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public List<YoutubeLiveModel> getYoutubeLiveModels() {
        return youtubeLiveModels;
    }
}
