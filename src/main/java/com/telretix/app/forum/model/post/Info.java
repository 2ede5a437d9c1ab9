/*
 * A Serializable holder of a user's profile picture address, read from "profile_pic"; no other key
 * is mapped.
 */
package com.telretix.app.forum.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Info implements Serializable {

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getProfilePic() {
        return profilePic;
    }
}
