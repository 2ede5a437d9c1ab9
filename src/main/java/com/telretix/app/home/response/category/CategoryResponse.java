/*
 * A category with the same id and value keys as CategoryOption plus an "options" list of
 * CategoryOption, which gives a two-level tree.
 */
package com.telretix.app.home.response.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("options")
    @Expose
    private List<CategoryOption> options;

    public Integer getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<CategoryOption> getOptions() {
        return options;
    }
}
