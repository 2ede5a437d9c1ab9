/*
 * Gson model of the order's fields. Each field, the amount included, is read as the String the
 * server sends, and a key absent from the JSON leaves its getter returning null.
 */
package com.telretix.app.response.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The order the server made for the cart, as the payment gateway takes it. */
public class PaymentResponse {

    @SerializedName("txnid")
    @Expose
    private String txnid;
    /**
     * Kept as text and passed straight to the checkout's setAmount, so the amount is never
     * formatted on the device.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("productinfo")
    @Expose
    private String productinfo;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getTxnid() {
        return txnid;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
