package com.telretix.app.liveChat.Interface;

/** What the screen beside the chat hears from it. */
public interface LiveChatListener {

    void hideKeyBoard();

    void showKeyBoard();

    void onConnectionSuccess();

    void onConnectionError();

    void onChatRoomClosed();

    void userCount(Long count);
}
