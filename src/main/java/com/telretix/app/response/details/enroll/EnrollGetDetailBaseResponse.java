/*
 * Gson envelope holding only an int code, which reads 0 when the key is missing.
 */
package com.telretix.app.response.details.enroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollGetDetailBaseResponse {

    @SerializedName("code")
    @Expose
    private int code;

    public int getCode() {
        return code;
    }
}
