/*
 * Gson model of one published course. It extends multilevelview's RecyclerViewItem so that the
 * library's list can show it.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.multilevelview.models.RecyclerViewItem;

public class PublishedCourseModel extends RecyclerViewItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("course_name")
    @Expose
    private String courseName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Gson builds instances through this no-argument constructor, so every parsed course is
     * created with 0 passed to RecyclerViewItem.
     */
    public PublishedCourseModel() {
        super(0);
    }

    public Integer getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImage() {
        return image;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getAmount() {
        return amount;
    }
}
