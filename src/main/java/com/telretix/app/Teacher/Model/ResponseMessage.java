package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Collects two message strings and two counts from one JSON reply, each mapped by Gson from its
 * own key.
 */
public class ResponseMessage {

    /**
     * The key "msg" fills message, while the key "message" fills follow_msg, so getMessage does
     * not return the JSON field named message.
     */
    @SerializedName("msg")
    @Expose
    private String message;
    /**
     * Read from the camelCase key followerCount. As a primitive it becomes 0 when absent, whereas
     * studentsCount is boxed and stays null.
     */
    @SerializedName("followerCount")
    @Expose
    private int follower_count;
    @SerializedName("message")
    @Expose
    private String follow_msg;
    @SerializedName("students_count")
    @Expose
    private Integer studentsCount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public String getFollow_msg() {
        return follow_msg;
    }

    public void setFollow_msg(String follow_msg) {
        this.follow_msg = follow_msg;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public Integer getStudentsCount() {
        return studentsCount;
    }

    public void setStudentsCount(Integer studentsCount) {
        this.studentsCount = studentsCount;
    }
}
