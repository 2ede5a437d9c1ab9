/*
 * Gson model of the payment call's reply, whose "response" object holds the order read into
 * PaymentResponse.
 */
package com.telretix.app.response.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentBaseResponse {

    @SerializedName("response")
    @Expose
    private PaymentResponse response;

    public PaymentResponse getResponse() {
        return response;
    }
}
