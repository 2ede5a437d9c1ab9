/*
 * Gson model of one rating entry, holding the aggregate value, which is null when absent.
 */
package com.telretix.app.viewall_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AverageRatingModel {

    @SerializedName("aggregate")
    @Expose
    private Double aggregate;

    public Double getAggregate() {
        return aggregate;
    }
}
