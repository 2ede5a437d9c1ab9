/*
 * Gson-mapped payload telling whether a user has accepted terms, plus an id and a message.
 */
package com.telretix.app.forum.TermsCondition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsConditionResponse {

    @Expose
    @SerializedName("user_id")
    private Long user_id;

    public Long getUser_id() {
        return user_id;
    }

    @Expose
    @SerializedName("has_accepted")
    private int has_accepted;

    /**
     * Turns the JSON int into a boolean. Only exactly 1 gives true, so 0, 2, or an absent field
     * (int default 0) all give false.
     */
    public boolean getHas_accepted() {
        return has_accepted == 1 ? true : false;
    }

    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @Expose
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
