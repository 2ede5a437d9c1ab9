/*
 * Gson-mapped subcategory record extending FilterBaseModel. Every JSON field is exposed and
 * readable, but only the selection flag has a setter, so callers can mark an entry chosen while
 * the parsed data stays unchanged.
 */
package com.telretix.app.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterSubCategoryModel extends FilterBaseModel
{
    /**
     * This is the only mutable field. A UI can flip it with setSelected without touching the
     * server values.
     */
    @Expose
    @SerializedName("selected")
    private boolean isSelected;

    /**
     * Boxed Integer fields stay null when their JSON key is missing, so callers unboxing getAddBy,
     * getId or getParentId must check for null first.
     */
    @Expose
    @SerializedName("add_by")
    private Integer addBy;
    /**
     * Timestamps are kept as the raw JSON strings, and no date parsing happens here.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("id")
    private Integer id;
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
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("value")
    private String value;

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
