package com.telretix.app.liveChat.Model;

import com.google.gson.annotations.SerializedName;

/** The data of a chat event (NewMessage, JoinChannel, LeaveChannel): the member as JSON, the text, its time and how many watch. */
public class JoinChannelModel {

    @SerializedName("user")
    private String user;

    @SerializedName("message")
    private String message;

    @SerializedName("published")
    private String published;

    @SerializedName("count")
    private String count;

    public String getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    public String getPublished() {
        return published;
    }

    public String getCount() {
        return count;
    }
}
