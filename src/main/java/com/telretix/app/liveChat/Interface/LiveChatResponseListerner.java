/*
 * Callbacks through which the live chat code reports loaded history, end of history, incoming
 * messages, connection changes, subscription, and users joining or leaving along with a count.
 */
package com.telretix.app.liveChat.Interface;

import com.telretix.app.liveChat.Model.RoomModel;

import java.util.List;

public interface LiveChatResponseListerner {

    void loadInitialData(List<RoomModel> roomModel);

    void loadDataCompleted();

    void onMessageReceived(RoomModel roomModel);

    void onConnectionError();

    void onDisconnect();

    void onConnect();

    void onConnectionTimeOut();

    void onSubscribed();

    void onUserLeft(String message,String count);

    void onUserJoined(String message,String count);

}
