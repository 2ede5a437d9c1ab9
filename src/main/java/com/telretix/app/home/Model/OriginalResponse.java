/*
 * Maps a response envelope holding a numeric code, a status string and a single
 * YoutubeLiveResponse under response, whereas HomeBaseResponse holds a list there. A missing code
 * key leaves the primitive at 0.
 */
package com.telretix.app.home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OriginalResponse {
    @Expose
    @SerializedName(value = "code")
    private int code;
    @Expose
    @SerializedName(value = "status")
    private String status;
    @Expose
    @SerializedName(value = "response")
    private YoutubeLiveResponse response;

    public String getStatus() {
        return status;
    }

    public YoutubeLiveResponse getResponse() {
        return response;
    }

    public int getCode() {
        return code;
    }
}
