/*
 * Describes one category node read by Gson, with boxed fields that stay null when their keys are
 * missing. The options key holds further CategoryModel objects, so categories can nest children to
 * any depth, while subject lists SubjectCategoryModel entries. The class has only getters, so its
 * values come from deserialization, which sets fields directly.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {
    @SerializedName("add_by")
    @Expose
    private Integer addBy;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Self-referencing list: each option is itself a CategoryModel and may carry its own options.
     */
    @SerializedName("options")
    @Expose
    private List<CategoryModel> option;
    @SerializedName("others")
    @Expose
    private String others;
    /**
     * Boxed, so a missing parent_id stays null rather than becoming 0.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("subject")
    @Expose
    private List<SubjectCategoryModel> subject;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("value")
    @Expose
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
