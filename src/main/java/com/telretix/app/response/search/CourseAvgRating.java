/*
 * Holds an aggregate rating and a type id parsed by Gson. Because aggregate is a String, a JSON
 * number like 4.5 arrives as "4.5", and callers must parse it themselves.
 */
package com.telretix.app.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseAvgRating {

    @Expose
    @SerializedName("aggregate")
    private String aggregate;
    @Expose
    @SerializedName("type_id")
    private Integer typeId;

    public String getAggregate() {
        return aggregate;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

}
