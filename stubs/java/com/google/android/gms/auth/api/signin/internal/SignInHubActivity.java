/*
 * Stand-in for Google's account chooser (a sign-in service is not rebuilt): it picks the one test account.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No chooser, unlike Google's.
        setResult(RESULT_OK, new Intent().putExtra("email", GoogleSignIn.TEST_ACCOUNT_EMAIL));
        finish();
    }
}
