package com.telretix.app.liveChat.Model;

import com.google.gson.annotations.SerializedName;

/** A chat member as the chat's messages carry them: name, profile picture and user id. */
public class UserModel {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("id")
    private String id;

    public UserModel(String name, String url, String id) {
        this.name = name;
        this.url = url;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
