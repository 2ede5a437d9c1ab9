package com.telretix.app.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.profile.UserResponse;

/** The answer of POST signin and POST signup: the signed-in user with the access token. */
public class LoginResponse {

    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("response")
    @Expose
    private UserResponse response;

    public String getTokenType() {
        return tokenType;
    }

    public UserResponse getResponse() {
        return response;
    }
}
