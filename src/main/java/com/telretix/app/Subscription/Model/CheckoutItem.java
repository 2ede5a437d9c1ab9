/*
 * Gson model of one checkout item. course_details maps to the course details, or null if the
 * server leaves it out.
 */
package com.telretix.app.Subscription.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A course a payment bought. */
public class CheckoutItem {

    @SerializedName("course_details")
    @Expose
    private TransationCourseDetails courseDetails;

    public TransationCourseDetails getCourseDetails() {
        return courseDetails;
    }
}
