/*
 * A Gson-mapped home banner: title, type, image, url, content, sub_content and banner_video, all
 * strings read through getters. Nothing in this class sets or checks them, so any absent key reads
 * null.
 */
package com.telretix.app.home.response.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBanner {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * The Java name subContent differs from the JSON key sub_content; the annotation joins the
     * two.
     */
    @SerializedName("sub_content")
    @Expose
    private String subContent;
    /**
     * The same mapping: bannerVideo is read from the JSON key banner_video.
     */
    @SerializedName("banner_video")
    @Expose
    private String bannerVideo;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getBannerVideo() {
        return bannerVideo;
    }
}
