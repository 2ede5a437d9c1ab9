/*
 * Gson body carrying one string under the JSON key otp_mobile.
 */
package com.telretix.app.request;

import com.google.gson.annotations.SerializedName;

public class OTPRequest {

    @SerializedName("otp_mobile")
    private String otpMobile;

    public void setOtpMobile(String otpMobile) {
        this.otpMobile = otpMobile;
    }
}
