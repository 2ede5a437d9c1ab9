package com.telretix.app.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.profile.UserResponse;

/** The server's check of a Google or Facebook account: the account's user, signed in. */
public class SocialAuthResponse {

    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("user")
    @Expose
    private UserResponse user;

    public String getTokenType() {
        return tokenType;
    }

    public UserResponse getUser() {
        return user;
    }
}
