/*
 * Maps the home response envelope: an integer code, a status string and the list of OrderResponse
 * sections under response. code is a primitive int, so a missing key reads as 0.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBaseResponse {
    @Expose
    @SerializedName(value = "code")
    private int code;
    @Expose
    @SerializedName(value = "status")
    private String status;
    @Expose
    @SerializedName(value = "response")
    private List<OrderResponse> response;

    public String getStatus() {
        return status;
    }

    public List<OrderResponse> getResponse() {
        return response;
    }

    public int getCode() {
        return code;
    }
}
