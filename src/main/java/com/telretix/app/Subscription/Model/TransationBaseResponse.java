/*
 * Gson wrapper for the payment list: the response array holds one TransationResponse for each
 * payment.
 */
package com.telretix.app.Subscription.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransationBaseResponse {

    @SerializedName("response")
    @Expose
    private List<TransationResponse> response;

    public List<TransationResponse> getResponse() {
        return response;
    }
}
