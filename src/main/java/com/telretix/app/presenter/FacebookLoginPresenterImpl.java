package com.telretix.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e_2;
import com.facebook.g;
import com.facebook.i;
import com.facebook.login.m;
import com.facebook.login.o;
import com.telretix.app.listener.SocialLoginViewListener;
import com.telretix.app.response.login.SocialLoginResponse;

import java.util.Collections;

public class FacebookLoginPresenterImpl implements SocialLoginPresenter {

    private e_2 callbackManager;
    private Activity mContext;
    private SocialLoginViewListener mSocialLoginViewListener;
    private static final String REQUEST_FIELD = "email, public_profile";

    public FacebookLoginPresenterImpl() {
        callbackManager = e_2.a_2.a();
    }

    @Override
    public void authenticateUser(Activity mContext, SocialLoginViewListener socialLoginViewListener) {

        this.mContext = mContext;
        mSocialLoginViewListener = socialLoginViewListener;

        m.a().a(callbackManager, new g<o>() {
            @Override
            public void onSuccess(o oAuthToken) {
                SocialLoginResponse socialLoginResponse = new SocialLoginResponse();
                socialLoginResponse.setEmail("");
                socialLoginResponse.setGoogle(false);
                socialLoginResponse.setToken(oAuthToken.a().d());
                mSocialLoginViewListener.onSocialSuccess(socialLoginResponse);
            }

            @Override
            public void onCancel() {
                if (mSocialLoginViewListener != null)
                    mSocialLoginViewListener.onSocialFailure(306);
            }

            @Override
            public void onError(i error) {
                if (mSocialLoginViewListener != null)
                    mSocialLoginViewListener.onSocialFailure(error.getMessage());
            }
        });
        m.a().a(mContext, Collections.singleton("email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.a(requestCode, resultCode, data);
    }

    @Override
    public void logoutUser() {
        m.a().b();
    }

}
