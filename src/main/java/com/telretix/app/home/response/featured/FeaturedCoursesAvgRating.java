/*
 * Holds one entry of a featured course's "avg_rating" array as Gson reads it from JSON, mapping
 * two keys onto plain getters and setters.
 */
package com.telretix.app.home.response.featured;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedCoursesAvgRating {

    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    @SerializedName("aggregate")
    @Expose
    private String aggregate;
    @SerializedName("type_id")
    @Expose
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
