/*
 * Gson model of the signed-in user: id, name, avatar, phone, access token, and whether the phone
 * is verified.
 */
package com.telretix.app.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phone_verify")
    @Expose
    private int phoneVerify;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The server sends this flag as a number, and only 1 counts as verified. A missing key leaves
     * the int at 0, so it reads as unverified.
     */
    public boolean isPhoneVerified() {
        return phoneVerify == 1;
    }
}
