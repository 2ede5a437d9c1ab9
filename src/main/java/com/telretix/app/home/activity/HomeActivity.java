/*
 * Overrides three hooks that return the layout, the navigation item and the "HOME" tag. In
 * onCreate it places one dashboard fragment into sections_container, chosen by the Remote Config
 * flag.
 */
package com.telretix.app.home.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telretix.app.R;
import com.telretix.app.home.fragment.HomeDashboardFragment;
import com.telretix.app.home.fragment.HomeDashboardFragment1;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.BaseActivity;

/**
 * The home tab: the dashboard, server-driven or the older fixed one as Remote Config's new_home_page_visible says.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTitleProperty(false, false, false, "");
        // Only on a fresh start: after a recreation the fragment manager restores the fragment
        // already added, and replacing it again would throw away that fragment's state.
        if (savedInstanceState == null) {
            // The flag is read once per fresh creation, so a changed value shows only when the
            // activity is next created without saved state.
            Fragment dashboard = RemoteConfig.getIsNewHomePageVisible() ? new HomeDashboardFragment1() : new HomeDashboardFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.sections_container, dashboard).commit();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_home;
    }

    @Override
    public String getCurrentActivity() {
        return "HOME";
    }
}
