/*
 * Opens the subscription dashboard only for a signed-in user. A signed-out user is sent to
 * LoginActivity, and this activity closes without building any views.
 */
package com.telretix.app.Subscription.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;
import com.telretix.app.Subscription.Fragment.SubscriptionDashboardFragment;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

/**
 * The subscription dashboard: the user's courses, live classes, quizzes and payments. A signed-out user signs in
 * first, and sign-in comes back here.
 */
public class SubscriptionScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PathshalaApplication.getInstance().isUserLoggedIn()) {
            // The origin is recorded before login starts. finish followed by return keeps
            // setContentView from running on the closing activity.
            PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.SUBSCRIPTION);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_fragment_container);
        // Runs only on first creation. After a recreation the fragment manager restores the
        // existing fragment, and replacing it would throw away that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SubscriptionDashboardFragment()).commit();
        }
    }
}
