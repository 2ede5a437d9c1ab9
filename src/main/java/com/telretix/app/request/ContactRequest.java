/*
 * A request body carrying only a phone number, which is written to JSON as "phone" once it is set.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class ContactRequest {

    @SerializedName("phone")
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
