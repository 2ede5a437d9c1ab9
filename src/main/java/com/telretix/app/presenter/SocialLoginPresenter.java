/*
 * Contract for social sign-in: authenticateUser starts from an Activity and reports to the
 * listener, the activity's result must be forwarded to onActivityResult, and logoutUser ends it.
 */
package com.telretix.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.telretix.app.listener.SocialLoginViewListener;

public interface SocialLoginPresenter {

    void authenticateUser(Activity activity, SocialLoginViewListener socialLoginViewListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void logoutUser();
}
