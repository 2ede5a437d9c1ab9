package com.telretix.app.Teacher.Model;

import com.multilevelview.b.a_2;

public class TeacherModelClass extends a_2 {

    private String data;

    public TeacherModelClass(String data) {
        super(0);
        this.data = data;
    }

    protected TeacherModelClass(int type) {
        super(type);
    }

    public String getData() {
        return data;
    }
}
