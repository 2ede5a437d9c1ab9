/*
 * A course type wrapper that holds a single "value" string.
 */
package com.telretix.app.home.response.popular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularCoursesCourseType {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
