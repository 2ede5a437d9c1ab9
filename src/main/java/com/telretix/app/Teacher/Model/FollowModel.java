package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class FollowModel {

    @a_2
    @c_2(a = "tutor_id")
    private Integer tutorId;
    @a_2
    @c_2(a = "type")
    private String type;

    public FollowModel(Integer tutorId, String type) {
        this.tutorId = tutorId;
        this.type = type;
    }

    public Integer getTutorId() {
        return tutorId;
    }

    public void setTutorId(Integer tutorId) {
        this.tutorId = tutorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
