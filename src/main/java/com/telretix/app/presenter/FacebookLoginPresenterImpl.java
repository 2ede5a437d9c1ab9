/*
 * Logs a user in through the Facebook SDK and passes the access token to a
 * SocialLoginViewListener. authenticateUser first registers a callback on this presenter's
 * CallbackManager and then starts the login flow, so the host activity must forward its
 * onActivityResult here for the SDK to deliver the result to that callback. A successful login
 * yields a SocialLoginResponse marked as non-Google, with an empty email and the access token.
 * Cancellation and errors go to the listener's failure overloads.
 */
package com.telretix.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telretix.app.listener.SocialLoginViewListener;
import com.telretix.app.response.login.SocialLoginResponse;

import java.util.Collections;

public class FacebookLoginPresenterImpl implements SocialLoginPresenter {

    private CallbackManager callbackManager;
    private Activity mContext;
    private SocialLoginViewListener mSocialLoginViewListener;
    private static final String REQUEST_FIELD = "email, public_profile";

    public FacebookLoginPresenterImpl() {
        // Created once per presenter; each authenticateUser call registers a new callback on this
        // same manager.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void authenticateUser(Activity mContext, SocialLoginViewListener socialLoginViewListener) {

        this.mContext = mContext;
        mSocialLoginViewListener = socialLoginViewListener;

        // The callback has to be registered before the login starts, or the result forwarded
        // through onActivityResult would have no receiver.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult oAuthToken) {
                SocialLoginResponse socialLoginResponse = new SocialLoginResponse();
                // Only the access token is taken from the result, so the email stays empty here.
                socialLoginResponse.setEmail("");
                socialLoginResponse.setGoogle(false);
                socialLoginResponse.setToken(oAuthToken.getAccessToken().getToken());
                mSocialLoginViewListener.onSocialSuccess(socialLoginResponse);
            }

            @Override
            public void onCancel() {
                if (mSocialLoginViewListener != null)
                    mSocialLoginViewListener.onSocialFailure(306);
            }

            @Override
            public void onError(FacebookException error) {
                if (mSocialLoginViewListener != null)
                    mSocialLoginViewListener.onSocialFailure(error.getMessage());
            }
        });
        // Requests just the "email" read permission; the outcome arrives later through
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(mContext, Collections.singleton("email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void logoutUser() {
        // Clears the SDK's current login session.
        LoginManager.getInstance().logOut();
    }

}
