package com.telretix.app.liveChat.Interface;

import android.content.Context;

/** A class's chat room: connecting, sending, joining, leaving and loading its history. */
public interface LiveChatPresenter {

    void connect(Context context, String room, LiveChatResponseListerner liveChatResponseListerner);

    void sendMessage(String body);

    void joinChannel();

    void leaveChannel();

    void loadChannelData(Integer page);
}
