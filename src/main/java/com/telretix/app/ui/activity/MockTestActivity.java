/*
 * Sets up the mock test screen on BaseActivity with its title, its layout and its navigation item.
 * It shows the "my" view for a logged-in user or a login view otherwise, and hides the search
 * view, search image and notification views. Tapping login records MOCK_TEST as the screen the
 * user came from, then opens LoginActivity.
 */
package com.telretix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

public class MockTestActivity extends BaseActivity {
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured so the click lambda below can start the login screen from this activity.
        MockTestActivity activity = MockTestActivity.this;
        setFragmentTitleProperty(true, true, false, getString(R.string.hdr_mock_text));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (PathshalaApplication.getInstance().isUserLoggedIn()) {
            findViewById(R.id.tv_login).setVisibility(View.GONE);
            findViewById(R.id.tv_my).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.tv_my).setVisibility(View.GONE);
            findViewById(R.id.tv_login).setVisibility(View.VISIBLE);
            // The listener is attached only when logged out, since only then is the login view
            // visible.
            findViewById(R.id.tv_login).setOnClickListener(v -> {
                // Recorded before the login screen opens, so the navigated-from value is already
                // set when LoginActivity starts.
                PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.MOCK_TEST);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            });
        }
        // These three views are hidden on every start, whatever the login state.
        findViewById(R.id.searchView).setVisibility(View.GONE);
        findViewById(R.id.notification).setVisibility(View.GONE);
        findViewById(R.id.searchImage).setVisibility(View.GONE);
    }

    @Override
    public int getContentViewId() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_mock_test;
    }

    @Override
    public int getNavigationMenuItemId() {
        // Menu item that marks this screen in the navigation menu.
        return R.id.navigation_mock_test;
    }

    @Override
    public String getCurrentActivity() {
        // Name this activity reports to BaseActivity.
        return "MOCK_TEST";
    }
}
