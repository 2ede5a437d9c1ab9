/*
 * Gson model of an error body whose response holds messages per field. Only the phone key is
 * mapped, as a list of strings, so several messages can arrive at once and messages for any other
 * field are dropped.
 */
package com.telretix.app.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of POST contact when the phone number is refused. */
public class OTPBaseResponse {

    @SerializedName("response")
    @Expose
    private PhoneErrors response;

    public PhoneErrors getResponse() {
        return response;
    }

    public static class PhoneErrors {
        @SerializedName("phone")
        @Expose
        private List<String> phone;

        public List<String> getPhone() {
            return phone;
        }
    }
}
