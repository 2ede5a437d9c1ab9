package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

public class SubjectCategoryModel {
    @c_2(a = "category_id")
    @a_2
    private Integer categoryId;
    @c_2(a = "id")
    @a_2
    private Integer id;
    @c_2(a = "name")
    @a_2
    private String name;
    @c_2(a = "visible")
    @a_2
    private Integer visible;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getVisible() {
        return visible;
    }
}
