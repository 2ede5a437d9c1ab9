/*
 * Gson envelope for reading a chat: a status string and the wrapper under response that holds the
 * message list, so messages sit two getters deep.
 */
package com.telretix.app.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private ChatResponseData chatResponseData;

    public String getStatus() {
        return status;
    }

    public ChatResponseData getChatResponseData() {
        return chatResponseData;
    }
}
