package com.telretix.app.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A message of a course's chat: its text or attached image, whom it went to, and when. */
public class ChatData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("attachment")
    @Expose
    private String attachment;
    @SerializedName("published")
    @Expose
    private String published;
    @SerializedName("to_id")
    @Expose
    private Integer toId;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getPublished() {
        return published;
    }

    public Integer getToId() {
        return toId;
    }
}
