package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class TutorQuizBaseResponse {

    @c_2(a = "status")
    @a_2
    private String status;
    @c_2(a = "code")
    @a_2
    private int code;
    @c_2(a = "response")
    @a_2
    private QuizeModelClass response;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public QuizeModelClass getResponse() {
        return response;
    }

    public void setResponse(QuizeModelClass response) {
        this.response = response;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
