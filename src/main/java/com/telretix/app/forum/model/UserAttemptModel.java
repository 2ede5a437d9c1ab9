/*
 * Wraps one attempt id mapped to "attempted_id"; as a boxed Long it stays null when the key is
 * absent and nothing has set it.
 */
package com.telretix.app.forum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAttemptModel {

    @SerializedName("attempted_id")
    @Expose
    private Long attempted_id;

    public Long getAttempted_id() {
        return attempted_id;
    }

    public void setAttempted_id(Long attempted_id) {
        this.attempted_id = attempted_id;
    }
}
