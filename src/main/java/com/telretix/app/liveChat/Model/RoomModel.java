package com.telretix.app.liveChat.Model;

/** A line of a class's chat: a member's message with its time, or a notice (someone joined or left). */
public class RoomModel {

    private UserModel user;
    private String channel;
    private String message;
    private String time;
    private boolean isNewUserStatus;

    public RoomModel(UserModel user, String channel, String message, String time) {
        this.user = user;
        this.channel = channel;
        this.message = message;
        this.time = time;
    }

    public RoomModel(String message, boolean isNewUserStatus) {
        this.message = message;
        this.isNewUserStatus = isNewUserStatus;
    }

    public UserModel getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean getIsNewUserStatus() {
        return isNewUserStatus;
    }
}
