/*
 * Gson envelope for a coupon lookup: the same status string, but response holds one Coupon, null
 * when absent.
 */
package com.telretix.app.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponSearchBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private Coupon response;

    public String getStatus() {
        return status;
    }

    public Coupon getResponse() {
        return response;
    }
}
