/*
 * Shared toolbar and bottom-navigation behaviour for the tab screens. Subclasses supply the layout
 * and their own menu item, and onCreate wires up the login text, the notification bell and search.
 * A submitted search swaps the layout's sections for a three-tab pager of course, quiz and tutor
 * results, passing the query through an activity-scoped view model; back closes the results before
 * it leaves the screen. A tab tap brings the matching activity forward with no animation, and
 * logged-out users are sent to login for the forum and profile tabs.
 */
package com.telretix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telretix.app.R;
import com.telretix.app.account.activity.ProfileActivity;
import com.telretix.app.account.activity.NotificationActivity;
import com.telretix.app.account.activity.QuizTabActivity;
import com.telretix.app.account.adapter.ViewPagerAdapter;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.viewmodel.SubCategorySharedVM;
import com.telretix.app.ui.fragment.SearchCourseFragment;
import com.telretix.app.ui.fragment.SearchQuizFragment;
import com.telretix.app.ui.fragment.SearchTutorFragment;

/**
 * A tab of the bottom navigation: each tab is an activity with the shared toolbar (title, search, notification bell,
 * login text) and the bottom navigation bar in its layout.
 */
public abstract class BaseActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView navigationView;

    /**
     * The layout set in onCreate. It must contain every view id looked up there, or findViewById
     * returns null and the calls on that view fail.
     */
    public abstract int getContentViewId();

    /**
     * Menu item id of this tab: selected on creation, and ignored when tapped again.
     */
    public abstract int getNavigationMenuItemId();

    public abstract String getCurrentActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        navigationView = findViewById(R.id.navigation);
        // The tab is selected before the listener is attached, so marking it does not start an
        // activity.
        navigationView.setSelectedItemId(getNavigationMenuItemId());
        navigationView.setOnNavigationItemSelectedListener(this);
        // Login state is read once here. The login and name texts don't change until the screen is
        // recreated, as refreshMyData does.
        boolean loggedIn = PathshalaApplication.getInstance().isUserLoggedIn();
        TextView login = findViewById(R.id.tv_login);
        login.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        login.setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        TextView my = findViewById(R.id.tv_my);
        my.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        my.setText(PathshalaApplication.getInstance().getUserName());
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        // Unlike the texts above, this checks login at tap time.
        findViewById(R.id.notification).setOnClickListener(view -> startActivity(new Intent(this,
                PathshalaApplication.getInstance().isUserLoggedIn() ? NotificationActivity.class : LoginActivity.class)));
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showSearchResults(query);
                // Returning true marks the submit as handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling, so
                // results update only on submit.
                return false;
            }
        });
    }

    /** Shows the courses, quizzes and tutors that the toolbar's search finds, in place of the tab's content. */
    private void showSearchResults(String query) {
        ViewPager pager = findViewById(R.id.search_pager);
        // The pager is built only on the first search; later searches reuse it and send only the
        // new query.
        if (pager.getAdapter() == null) {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new SearchCourseFragment(), getString(R.string.title_courses));
            adapter.addFragment(new SearchQuizFragment(), getString(R.string.title_quizzes));
            adapter.addFragment(new SearchTutorFragment(), getString(R.string.title_tutors));
            // With three pages, a limit of 2 keeps every page alive, so switching tabs doesn't
            // rebuild a result fragment.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(adapter);
            ((TabLayout) findViewById(R.id.search_tabs)).setupWithViewPager(pager);
        }
        findViewById(R.id.sections_container).setVisibility(View.GONE);
        findViewById(R.id.search_results).setVisibility(View.VISIBLE);
        // The view model is scoped to the activity, so any fragment that asks the activity for it
        // reads this query.
        ViewModelProviders.of(this).get(SubCategorySharedVM.class).setSearch(query);
    }

    @Override
    public void onBackPressed() {
        View searchResults = findViewById(R.id.search_results);
        // The null check covers layouts without search results. While results show, back only
        // swaps them out for the sections.
        if (searchResults != null && searchResults.getVisibility() == View.VISIBLE) {
            searchResults.setVisibility(View.GONE);
            findViewById(R.id.sections_container).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Tapping the current tab does nothing but keeps it selected.
        if (item.getItemId() == getNavigationMenuItemId()) {
            return true;
        }
        Class<?> tab = null;
        if (item.getItemId() == R.id.navigation_home) {
            tab = HomeActivity.class;
        } else if (item.getItemId() == R.id.navigation_quiz) {
            tab = QuizTabActivity.class;
        } else if (item.getItemId() == R.id.navigation_mock_test) {
            tab = MockTestActivity.class;
        } else if (item.getItemId() == R.id.navigation_forum) {
            tab = PathshalaApplication.getInstance().isUserLoggedIn() ? FeedActivity.class : LoginActivity.class;
        } else if (item.getItemId() == R.id.navigation_profile) {
            tab = PathshalaApplication.getInstance().isUserLoggedIn() ? ProfileActivity.class : LoginActivity.class;
        }
        // Unknown item ids return false, so the bar doesn't select that item.
        if (tab == null) {
            return false;
        }
        // REORDER_TO_FRONT brings an existing instance of the tab forward instead of stacking
        // another, and the zero transition makes the switch instant.
        startActivity(new Intent(this, tab).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        overridePendingTransition(0, 0);
        return true;
    }

    /**
     * Sets the toolbar for the screen shown: whether the title shows, whether the search hides, and whether a
     * back arrow leads out of a sub-screen.
     */
    public void setFragmentTitleProperty(boolean showTitle, boolean hideSearch, boolean showBack, String title) {
        // Example: (true, true, true, "Cart") shows the title Cart and the back arrow, and hides
        // the search.
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        findViewById(R.id.searchView).setVisibility(hideSearch ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_back).setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /** Shows the tab again from the stored data, as after the user's preferences changed. */
    public void refreshMyData() {
        // Starts a fresh instance of the concrete subclass, with no transition, and finishes this
        // one, so onCreate reads the login state and content again.
        startActivity(new Intent(this, getClass()));
        finish();
        overridePendingTransition(0, 0);
    }
}
