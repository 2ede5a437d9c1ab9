/*
 * Declares the account operations a login presenter exposes to its view: credential login, loading
 * user data by token, sign-up, password reset, sending, verifying and resending OTPs, social login
 * validation and logout. Every method returns void, so an implementation has to report results
 * some other way, as the coupon presenter does through its listener.
 */
package com.telretix.app.presenter;

import com.telretix.app.request.ContactRequest;
import com.telretix.app.request.ForgotPasswordRequest;
import com.telretix.app.request.GoogleAuthRequest;
import com.telretix.app.request.OTPRequest;
import com.telretix.app.request.SignInRequest;
import com.telretix.app.request.SignUpRequest;
import com.telretix.app.utils.PathshalaConstants;

public interface LoginPresenter {

    void doLogin(SignInRequest signInRequest);

    void getUserData(String token);

    void doSignUp(SignUpRequest signUpRequest);

    void forgotPassword(ForgotPasswordRequest forgotPasswordRequest);

    void sendOTP(ContactRequest contactRequest);

    void verifyUser(OTPRequest otpRequest, String countryCode, boolean isFromEnrollment);

    void doSocialLoginValidation(GoogleAuthRequest googleAuthReq, String token);

    void logout(String token);

    /**
     * Takes a RegisterType from PathshalaConstants together with an id, email, token and contact
     * value.
     */
    void AuthOtpService(PathshalaConstants.RegisterType type, Long id, String email, String token, String
            emailIdOrMobile);

    void firebase_OTP_verifiedUser(String countryCode);

    void reSendOTP(String contactNumber);
}
