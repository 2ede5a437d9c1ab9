/*
 * Read-only Gson model of a coupon mapped from id, name, description and discount. Because
 * discount is a double, a fractional value such as 12.5 comes through intact, and a coupon lacking
 * the key reads as 0.0.
 */
package com.telretix.app.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A coupon: its code (name), what it offers, and its discount in percent. */
public class Coupon {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("discount")
    @Expose
    private double discount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }
}
