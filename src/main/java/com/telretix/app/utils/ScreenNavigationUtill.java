package com.telretix.app.utils;

import android.content.Context;
import android.content.Intent;

import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.ui.activity.LoginActivity;

public class ScreenNavigationUtill {

    /**
     * The sign-in screen for a user who is not logged in.
     */
    public static Intent lanchActivity(Context context) {
        return new Intent(context, LoginActivity.class);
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
