/*
 * Holds one filter category as parsed by Gson, each field bound to a JSON key through
 * @SerializedName. The fields are also marked @Expose, which matters for Gson instances that
 * exclude unannotated fields. Besides its own id and value, a category carries its sub-categories
 * under "options" and its subjects under "subject". The filter sheet uses these to build the
 * sections shown after a category is picked.
 */
package com.telretix.app.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.viewall_model.SubjectModel;

import java.util.List;

public class FilterCategoryBaseModel extends FilterBaseModel {
    @Expose
    @SerializedName("add_by")
    private Integer addBy;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("options")
    private List<FilterSubCategoryModel> option = null;
    @Expose
    @SerializedName("others")
    private String others;
    @Expose
    @SerializedName("parent_id")
    private Integer parentId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("subject")
    private List<SubjectModel> subject;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("value")
    private String value;
    /**
     * A primitive, so it reads false when the JSON leaves out the "selected" key.
     */
    @Expose
    @SerializedName("selected")
    private boolean isSelected;

    public List<FilterSubCategoryModel> getOption() {
        return option;
    }

    public void setOption(List<FilterSubCategoryModel> option) {
        this.option = option;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getAddBy() {
        return addBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * A boxed Integer; the filter sheet unboxes it into int ids, which needs the id to be present
     * in the JSON.
     */
    public Integer getId() {
        return id;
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

    public List<SubjectModel> getSubject() {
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
