package com.telretix.app.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.f.h;
import com.telretix.app.listener.SocialLoginViewListener;
import com.telretix.app.response.login.SocialLoginResponse;

public class GoogleLoginPresenterImpl implements SocialLoginPresenter {

    private c_2 mGoogleSignInClient;
    private int RC_SIGN_IN = 1002;
    private Activity mContext;
    private SocialLoginViewListener mSocialLoginViewListener;

    @Override
    public void authenticateUser(Activity mContext, SocialLoginViewListener socialLoginViewListener) {
        this.mContext = mContext;
        mSocialLoginViewListener = socialLoginViewListener;
        mGoogleSignInClient = getSignInBuilder();
        mGoogleSignInClient.b();
        a_2.a(mContext);

        Intent signInIntent = mGoogleSignInClient.a();
        mContext.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                h<GoogleSignInAccount> task = a_2.a(data);
                try {
                    GoogleSignInAccount account = task.a(b_2.class);
                    handleSignInResult(account);

                } catch (b_2 e) {
                    e.printStackTrace();
                    mSocialLoginViewListener.onSocialFailure(e.getMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (mSocialLoginViewListener != null)
                    mSocialLoginViewListener.onSocialFailure(307);
            }

        }
    }

    @Override
    public void logoutUser() {
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = getSignInBuilder();
        mGoogleSignInClient.b();
    }

    private c_2 getSignInBuilder() {
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .b()
                .d();
        mGoogleSignInClient = a_2.a(mContext, gso);
        return mGoogleSignInClient;
    }

    private void handleSignInResult(@NonNull GoogleSignInAccount account) {
        SocialLoginResponse socialLoginResponse = new SocialLoginResponse();
        socialLoginResponse.setEmail(account.c());
        socialLoginResponse.setGoogle(true);
        socialLoginResponse.setToken("");
        mSocialLoginViewListener.onSocialSuccess(socialLoginResponse);
    }

}
