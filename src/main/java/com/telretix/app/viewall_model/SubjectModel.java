/*
 * Holds one subject read by Gson: its id and name come from the JSON keys of the same names, and a
 * selected flag is set in code.
 */
package com.telretix.app.viewall_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.filter.FilterBaseModel;

public class SubjectModel extends FilterBaseModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Unlike id and name, this has no Gson annotation; it starts false until setSelected changes
     * it.
     */
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
