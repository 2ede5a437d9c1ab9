package com.telretix.app.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartGetBaseResponse {

    @SerializedName("code")
    @Expose
    private int code;

    public int getCode() {
        return code;
    }
}
