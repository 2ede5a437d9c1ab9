/*
 * Gson body for sign-in, sending the email and password strings exactly as set, under email and
 * password.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class SignInRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
