package com.telretix.app.Teacher.Model;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.List;

public class CategoryModel {
    @c_2(a = "add_by")
    @a_2
    private Integer addBy;
    @c_2(a = "created_at")
    @a_2
    private String createdAt;
    @c_2(a = "id")
    @a_2
    private Integer id;
    @c_2(a = "options")
    @a_2
    private List<CategoryModel> option;
    @c_2(a = "others")
    @a_2
    private String others;
    @c_2(a = "parent_id")
    @a_2
    private Integer parentId;
    @c_2(a = "status")
    @a_2
    private String status;
    @c_2(a = "subject")
    @a_2
    private List<SubjectCategoryModel> subject;
    @c_2(a = "type")
    @a_2
    private String type;
    @c_2(a = "updated_at")
    @a_2
    private String updatedAt;
    @c_2(a = "value")
    @a_2
    private String value;

    public Integer getAddBy() {
        return addBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public List<CategoryModel> getOption() {
        return option;
    }

    public String getOthers() {
        return others;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getStatus() {
        return status;
    }

    public List<SubjectCategoryModel> getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValue() {
        return value;
    }
}
