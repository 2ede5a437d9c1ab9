package com.telretix.app.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The messages of a course's chat, oldest first. */
public class ChatResponseData {

    @SerializedName("data")
    @Expose
    private List<ChatData> data;

    public List<ChatData> getData() {
        return data;
    }
}
