/*
 * Gson envelope for reading the cart: an int code and, under response, the list of entries. The
 * list is null when the key is absent, so check it before iterating.
 */
package com.telretix.app.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartGetBaseResponse {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("response")
    @Expose
    private List<CartDatum> response;

    public int getCode() {
        return code;
    }

    public List<CartDatum> getResponse() {
        return response;
    }
}
