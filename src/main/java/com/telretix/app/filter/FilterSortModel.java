/*
 * Gson-mapped model that extends FilterBaseModel with a sort option string and a flag read from
 * and written to the JSON key "selected", which callers can toggle after parsing.
 */
package com.telretix.app.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterSortModel extends FilterBaseModel {



    private String sort_option;

    @Expose
    @SerializedName("selected")
    private boolean isSelected;

    public String getSort_option() {
        return sort_option;
    }

    public void setSort_option(String sort_option) {
        this.sort_option = sort_option;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
