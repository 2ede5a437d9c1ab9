/*
 * Describes one subject within a category: its category id, its own id, a name and a visible
 * value. All are boxed, so missing keys stay null. Only getters exist, so values come from
 * deserialization; CategoryModel lists these under subject.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectCategoryModel {
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("visible")
    @Expose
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
