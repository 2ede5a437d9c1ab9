/*
 * A Gson-mapped file on a post: its address from "url" and its kind from "type", read-only once
 * parsed.
 */
package com.telretix.app.forum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachementModel {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("type")
    @Expose
    private String type;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
