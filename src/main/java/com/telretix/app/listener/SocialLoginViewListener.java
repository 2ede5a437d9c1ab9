/*
 * Callbacks for a social sign-in: success hands over the server's response, and failure comes
 * either as a message or as an integer error code.
 */
package com.telretix.app.listener;

import com.telretix.app.response.login.SocialLoginResponse;

public interface SocialLoginViewListener {

    void onSocialSuccess(SocialLoginResponse socialLoginResponse);

    void onSocialFailure(String message);

    void onSocialFailure(int errorCode);
}
