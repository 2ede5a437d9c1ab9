/*
 * Shared Gson envelope with a status string, an int code and, under response, a nested object
 * holding msg text. Reading the text means getResponse().getMsg(), which throws
 * NullPointerException when response was absent.
 */
package com.telretix.app.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("response")
    @Expose
    private Message response;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public Message getResponse() {
        return response;
    }

    public static class Message {
        @SerializedName("msg")
        @Expose
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
