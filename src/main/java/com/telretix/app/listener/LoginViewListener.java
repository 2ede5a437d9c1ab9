/*
 * Callbacks for the sign-in flow, in success and failure pairs for login, social validation, OTP,
 * user data and logout, with each failure getting a message. onErrorCode stands apart: it passes a
 * numeric code together with the common response, so a caller can act on one code instead of on
 * text.
 */
package com.telretix.app.listener;

import com.telretix.app.response.login.CommonBaseResponse;
import com.telretix.app.response.login.LoginResponse;
import com.telretix.app.response.login.SocialAuthResponse;
import com.telretix.app.response.profile.UserResponse;

public interface LoginViewListener {

    void onLoginSuccess(LoginResponse loginResponse);

    void onLoginFailure(String message);

    void onSocialValidationSuccess(SocialAuthResponse socialAuthResponse);

    void onSocialValidationFailure(String message);

    void onOTPSuccess(CommonBaseResponse commonBaseResponse);

    void onOTPFailure(String message);

    void onUserDataSuccess(UserResponse userResponse);

    void onUserDataFailure(String message);

    void onLogoutSuccess(CommonBaseResponse commonBaseResponse);

    void onLogoutFailure(String message);

    void onErrorCode(int errorCode, CommonBaseResponse commonBaseResponse);
}
