package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.List;

public class CategoryBaseResponse {

    @c_2(a = "status")
    @a_2
    private String status;
    @c_2(a = "response")
    @a_2
    private List<CategoryModel> response;
    @c_2(a = "code")
    @a_2
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponse(List<CategoryModel> response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CategoryModel> getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }
}
