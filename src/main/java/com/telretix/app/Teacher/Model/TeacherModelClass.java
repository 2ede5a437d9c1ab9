/*
 * Wraps a single string as a RecyclerViewItem. The public constructor stores the string and passes
 * 0 to the superclass; the protected one passes the given type and leaves data null.
 */
package com.telretix.app.Teacher.Model;

import com.multilevelview.models.RecyclerViewItem;

public class TeacherModelClass extends RecyclerViewItem {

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
