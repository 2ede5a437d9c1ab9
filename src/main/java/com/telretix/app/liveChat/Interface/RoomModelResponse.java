package com.telretix.app.liveChat.Interface;

import com.google.gson.annotations.SerializedName;

/** A stored chat message; its user is a JSON string that holds the member's JSON. */
public class RoomModelResponse {

    @SerializedName("user")
    private String user;

    @SerializedName("channel")
    private String channel;

    @SerializedName("message")
    private String message;

    @SerializedName("published")
    private String published;

    public String getUser() {
        return user;
    }

    public String getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }

    public String getPublished() {
        return published;
    }
}
