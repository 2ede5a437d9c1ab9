/*
 * Gson result of a follow request: a status string, plus a ResponseMessage object under the
 * response key.
 */
package com.telretix.app.Teacher.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class followBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private ResponseMessage response;

    public String getStatus() {
        return status;
    }

    public ResponseMessage getResponse() {
        return response;
    }
}
