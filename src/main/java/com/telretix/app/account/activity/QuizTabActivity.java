/*
 * Hosts the two quiz tabs over one container. Selecting a tab calls showTab, which clears the back
 * stack and replaces sections_container with either QuizCategoryFragment or MyQuizFragment.
 * Picking My quizzes while signed out opens LoginActivity instead and raises
 * mMyQuizzesAfterSignIn. onResume reads that flag on return: it shows My quizzes if the user has
 * now signed in, and otherwise falls back to the first tab. On recreation, the restored fragment
 * is kept and only the tab highlight is synced to it.
 */
package com.telretix.app.account.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.telretix.app.R;
import com.telretix.app.account.fragment.MyQuizFragment;
import com.telretix.app.account.fragment.QuizCategoryFragment;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.ui.activity.BaseActivity;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

/**
 * The quizzes tab: the quiz catalogue by category, and the quizzes the user attempted ("FROM_MY_COURSE" opens on
 * those). Either shows in sections_container, where the catalogue's sub-screens replace it.
 */
public class QuizTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * This is the index of the second tab added; index 0 is the catalogue.
     */
    private static final int MY_QUIZZES = 1;
    private boolean mMyQuizzesAfterSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTitleProperty(true, true, false, getString(R.string.title_quizzes));
        TabLayout tabs = findViewById(R.id.quiz_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.title_quizzes));
        tabs.addTab(tabs.newTab().setText(R.string.my_quizzes));
        tabs.addOnTabSelectedListener(this);
        // TabLayout selects the first tab as it is added, which happens before the listener is
        // attached, so the catalogue needs an explicit showTab(0). Selecting MY_QUIZZES instead
        // fires the listener, which calls showTab.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("FROM_MY_COURSE", false)) {
                tabs.getTabAt(MY_QUIZZES).select();
            } else {
                showTab(0);
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.sections_container) instanceof MyQuizFragment) {
            // The listener is detached while the tab is reselected, so the restored MyQuizFragment
            // is not replaced by a new one and its back stack is not cleared.
            tabs.removeOnTabSelectedListener(this);
            tabs.getTabAt(MY_QUIZZES).select();
            tabs.addOnTabSelectedListener(this);
        }
    }

    /** My quizzes need a signed-in user: a signed-out one signs in first and comes back here. */
    private void showTab(int position) {
        if (position == MY_QUIZZES && !PathshalaApplication.getInstance().isUserLoggedIn()) {
            // The flag is remembered so that onResume, after LoginActivity returns, knows to try
            // this tab again.
            mMyQuizzesAfterSignIn = true;
            PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.QUIZ);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Pops every back stack entry, including sub-screens the catalogue opened, so none of them
        // stays behind the tab now shown.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sections_container, position == MY_QUIZZES ? new MyQuizFragment() : new QuizCategoryFragment())
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so that later resumes don't repeat this check. If sign-in did
        // not happen, selecting tab 0 moves the highlight back, and the listener then shows the
        // catalogue.
        if (mMyQuizzesAfterSignIn) {
            mMyQuizzesAfterSignIn = false;
            if (PathshalaApplication.getInstance().isUserLoggedIn()) {
                showTab(MY_QUIZZES);
            } else {
                ((TabLayout) findViewById(R.id.quiz_tabs)).getTabAt(0).select();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_quiz_tab;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_quiz;
    }

    @Override
    public String getCurrentActivity() {
        return "QUIZ";
    }
}
