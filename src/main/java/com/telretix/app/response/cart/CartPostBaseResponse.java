/*
 * Gson envelope after a cart change, holding only an int code. The no-argument constructor lets
 * Gson instantiate it, and the int constructor builds one in code.
 */
package com.telretix.app.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartPostBaseResponse {

    @SerializedName("code")
    @Expose
    private int code;

    public CartPostBaseResponse() {
    }

    public CartPostBaseResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
