/*
 * Gson result of a refund request: a status string, plus the message object from
 * CommonBaseResponse under the response key.
 */
package com.telretix.app.Subscription.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.response.login.CommonBaseResponse;

public class RefundResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private CommonBaseResponse.Message response;

    public String getStatus() {
        return status;
    }

    public CommonBaseResponse.Message getResponse() {
        return response;
    }
}
