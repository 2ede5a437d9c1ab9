/*
 * Gson-mapped envelope with a status string, a numeric code and a nested TermsConditionResponse.
 */
package com.telretix.app.forum.TermsCondition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsConditionStatusModel {

    /**
     * The JSON key "status" fills the field named staus, and getStaus returns it.
     */
    @Expose
    @SerializedName("status")
    private String staus;

    public String getStaus() {
        return staus;
    }

    /**
     * If "code" is absent from the JSON, this stays at the int default 0.
     */
    @Expose
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    @Expose
    @SerializedName("response")
    private TermsConditionResponse response;

    public TermsConditionResponse getResponse() {
        return response;
    }
}
