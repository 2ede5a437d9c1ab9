package com.telretix.app.utils;

import android.content.Context;
import android.content.Intent;

import com.telretix.app.OtpLogin.OtpLoginActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;

public class ScreenNavigationUtill {

    /**
     * The sign-in screen for a user who is not logged in: phone-first when Remote Config's otp_login_flow_enable says so.
     */
    public static Intent lanchActivity(Context context) {
        return new Intent(context, RemoteConfig.getOtp_login_flow_enable() ? OtpLoginActivity.class : LoginActivity.class);
    }

    /**
     * The screen that a notification or a shared link points at, kept in SplashActivity's static fields.
     */
    public static Intent ScreenNavigation(Context context) {
        if (!PathshalaApplication.getInstance().isUserLoggedIn()) {
            return lanchActivity(context);
        }
        return new Intent(context, HomeActivity.class);
    }
}
