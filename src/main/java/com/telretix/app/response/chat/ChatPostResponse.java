/*
 * Gson envelope after posting a chat message: a status string and the stored message, whose
 * response key is mapped to chatData.
 */
package com.telretix.app.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatPostResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private ChatData chatData;

    public String getStatus() {
        return status;
    }

    public ChatData getChatData() {
        return chatData;
    }
}
