package com.telretix.app.request;

/** A message to send in a course's chat: the course, who sends it, to whom, and its text. */
public class ChatRequest {

    private final int typeId;
    private final int userId;
    private final int toId;
    private final String comment;

    public ChatRequest(int typeId, int userId, int toId, String comment) {
        this.typeId = typeId;
        this.userId = userId;
        this.toId = toId;
        this.comment = comment;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getToId() {
        return toId;
    }

    public String getComment() {
        return comment;
    }
}
