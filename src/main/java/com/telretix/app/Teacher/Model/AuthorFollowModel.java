/*
 * Gson model of a follow state. follow and notification are boxed integers, so either one reads as
 * null when it is absent.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorFollowModel {

    @SerializedName("follow")
    @Expose
    private Integer follow;
    @SerializedName("notification")
    @Expose
    private Integer notification;

    public Integer getFollow() {
        return follow;
    }

    public Integer getNotification() {
        return notification;
    }
}
