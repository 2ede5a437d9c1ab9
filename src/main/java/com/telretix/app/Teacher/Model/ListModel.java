package com.telretix.app.Teacher.Model;

import com.telretix.app.R;

/** A chip of a tutor's page (Course, Quiz, Live, Mock, Ebook, News), with its chip background. */
public class ListModel extends TeacherModelClass {

    public ListModel(String name) {
        super(name);
    }

    public int getColor() {
        return R.drawable.bg_chip;
    }
}
