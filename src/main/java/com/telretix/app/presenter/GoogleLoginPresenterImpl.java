/*
 * Logs a user in through Google Sign-In and passes the account's email and ID token to a
 * SocialLoginViewListener. authenticateUser stores the activity and listener, builds a client,
 * signs out any cached account, and launches the sign-in intent under request code 1002. The host
 * activity must forward onActivityResult here, where an OK result is turned into the account and
 * handed to handleSignInResult. Failures go to the listener as an exception message or as code 307
 * on cancel. logoutUser can rebuild the client later, but only once an activity has been stored.
 */
package com.telretix.app.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.telretix.app.listener.SocialLoginViewListener;
import com.telretix.app.response.login.SocialLoginResponse;

public class GoogleLoginPresenterImpl implements SocialLoginPresenter {

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Identifies this presenter's sign-in result; onActivityResult ignores every other request
     * code.
     */
    private int RC_SIGN_IN = 1002;
    private Activity mContext;
    private SocialLoginViewListener mSocialLoginViewListener;

    @Override
    public void authenticateUser(Activity mContext, SocialLoginViewListener socialLoginViewListener) {
        this.mContext = mContext;
        mSocialLoginViewListener = socialLoginViewListener;
        mGoogleSignInClient = getSignInBuilder();
        // Clears the cached account before the intent launches, so each call asks the user to sign
        // in again.
        mGoogleSignInClient.signOut();
        GoogleSignIn.getLastSignedInAccount(mContext);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mContext.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // Throws ApiException when the sign-in task failed, which sends the flow to
                    // the catch block.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    handleSignInResult(account);

                } catch (ApiException e) {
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
        // Building a client needs the stored activity; if authenticateUser never ran, mContext is
        // null and logout returns silently.
        if (mGoogleSignInClient == null) {
            if (mContext == null)
                return;
            mGoogleSignInClient = getSignInBuilder();
        }
        mGoogleSignInClient.signOut();
    }

    private GoogleSignInClient getSignInBuilder() {
        // Asks for an ID token for the given server client ID and for the email address, the two
        // values handleSignInResult reads from the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // Also assigns the field, so both callers end up using the same client.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
        return mGoogleSignInClient;
    }

    /**
     * Marks the response as Google and carries the ID token, which the Facebook presenter fills
     * with an access token instead.
     */
    private void handleSignInResult(@NonNull GoogleSignInAccount account) {
        SocialLoginResponse socialLoginResponse = new SocialLoginResponse();
        socialLoginResponse.setEmail(account.getEmail());
        socialLoginResponse.setGoogle(true);
        socialLoginResponse.setToken(account.getIdToken());
        mSocialLoginViewListener.onSocialSuccess(socialLoginResponse);
    }

}
