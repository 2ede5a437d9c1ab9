/*
 * Gson model holding one user's profile picture, read from the "profile_pic" key, or null if
 * absent.
 */
package com.telretix.app.response.tutor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getProfilePic() {
        return profilePic;
    }
}
