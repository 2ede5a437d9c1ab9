/*
 * An author reference on a popular course: a boxed id and a name from the JSON, read-only through
 * getters.
 */
package com.telretix.app.home.response.popular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularCoursesAuthor {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
