package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class ResponseMessage {

    @c_2(a = "msg")
    @a_2
    private String message;
    @c_2(a = "followerCount")
    @a_2
    private int follower_count;
    @c_2(a = "message")
    @a_2
    private String follow_msg;
    @c_2(a = "students_count")
    @a_2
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
