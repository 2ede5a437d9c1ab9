package com.telretix.app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Asks for an order of the cart, with the coupon applied if any. */
public class PaymentRequest {

    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;

    public PaymentRequest(Integer couponId) {
        this.couponId = couponId;
    }
}
