/*
 * Gson-mapped tutor_id, follow and notification values, each a boxed Long that stays null when its
 * key is absent. Implementing Serializable lets an instance be put into a Bundle or Intent extra.
 */
package com.telretix.app.forum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowedModel implements java.io.Serializable {

    @Expose
    @SerializedName(value = "tutor_id")
    private Long tutor_id;

    @Expose
    @SerializedName(value = "follow")
    private Long follow;

    @Expose
    @SerializedName(value = "notification")
    private Long notification;

    public Long getTutor_id() {
        return tutor_id;
    }

    public void setTutor_id(Long tutor_id) {
        this.tutor_id = tutor_id;
    }

    public Long getFollow() {
        return follow;
    }

    public void setFollow(Long follow) {
        this.follow = follow;
    }

    public Long getNotification() {
        return notification;
    }

    public void setNotification(Long notification) {
        this.notification = notification;
    }
}
