/*
 * Gson body for registration, holding name, email, phone and password as strings filled in by
 * setters. Nothing is checked here, so an empty or malformed value is sent as it is, and a field
 * never set stays null and drops out of the JSON under Gson's defaults.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
