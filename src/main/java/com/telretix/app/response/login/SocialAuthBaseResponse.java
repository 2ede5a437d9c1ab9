/*
 * Gson envelope whose only mapped key, response, holds the token type and the user.
 */
package com.telretix.app.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialAuthBaseResponse {

    @SerializedName("response")
    @Expose
    private SocialAuthResponse response;

    public SocialAuthResponse getResponse() {
        return response;
    }
}
