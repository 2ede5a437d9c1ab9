/*
 * Stand-in for Facebook's login screen (a sign-in service is not rebuilt): it logs in the one test account,
 * whose access token is TEST_ACCOUNT_TOKEN.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String TEST_ACCOUNT_TOKEN = "fb-test-token-rahul";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("access_token", TEST_ACCOUNT_TOKEN));
        finish();
    }
}
