/*
 * Read-only Gson model of one cart entry: its own id, a type id and the nested course, which
 * reuses the full course detail model. Missing ints read as 0 and a missing course reads as null.
 */
package com.telretix.app.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.details.CourseDetailResponse;

/** A row of the cart: the course it holds. */
public class CartDatum {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type_id")
    @Expose
    private int typeId;
    @SerializedName("course")
    @Expose
    private CourseDetailResponse course;

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public CourseDetailResponse getCourse() {
        return course;
    }
}
