/*
 * Gson model wrapping one string under value, used as an entry of a course's includes list.
 */
package com.telretix.app.response.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Include {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
