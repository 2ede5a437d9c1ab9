/*
 * Gson body pairing an email with a token string, sent under the keys email and token.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class GoogleAuthRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("token")
    private String token;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
