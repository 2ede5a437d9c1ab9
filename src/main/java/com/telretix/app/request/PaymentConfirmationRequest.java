/*
 * Gson body set once through its constructor, with no setters, carrying a transaction id, a status
 * string and the raw gateway text under txnid, status and payu_response.
 */
package com.telretix.app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** What the payment gateway answered for an order. */
public class PaymentConfirmationRequest {

    @SerializedName("txnid")
    @Expose
    private String txnid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payu_response")
    @Expose
    private String payuResponse;

    public PaymentConfirmationRequest(String txnid, String status, String payuResponse) {
        this.txnid = txnid;
        this.status = status;
        this.payuResponse = payuResponse;
    }
}
