/*
 * Hosts the forum's four tabs over sections_container, where showTab swaps in each tab's fragment.
 * On a fresh start the tabs stay hidden while checkTerms asks the server whether the forum terms
 * were accepted. If they were, onAcceptClicked reveals the tabs and shows the selected one; if
 * not, TermsConditionFragment is shown, and its accept calls onAcceptClicked the same way.
 * onImageTap and onBackPressed share zoomedThumb to open and close a full-size image. The
 * dynamic-link callbacks close the progress dialog, and on success they share the link through a
 * chooser of text-sending apps.
 */
package com.telretix.app.forum.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telretix.app.R;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.forum.TermsCondition.TermsConditionStatusModel;
import com.telretix.app.forum.fragments.BookmarkTabFragment;
import com.telretix.app.forum.fragments.FeedTabFragment;
import com.telretix.app.forum.fragments.FollowTabFragment;
import com.telretix.app.forum.fragments.MyPostTabFragment;
import com.telretix.app.forum.fragments.TermsConditionFragment;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.ui.activity.BaseActivity;
import com.telretix.app.utils.ImageUtil;
import com.telretix.app.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The forum tab: the feed (with the post a notification names, extra "post_id"), my posts, bookmarks and people
 * to follow. Until the user has accepted the forum's terms, the terms show instead.
 */
public class FeedActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, DynamicLinkListener,
        TermsConditionFragment.onTermsConditionInterface {

    private TabLayout tabs;
    private ImageView zoomedThumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTitleProperty(true, true, false, getString(R.string.tab_forum));
        tabs = findViewById(R.id.forum_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.tab_feed));
        tabs.addTab(tabs.newTab().setText(R.string.tab_my_posts));
        tabs.addTab(tabs.newTab().setText(R.string.tab_bookmarks));
        tabs.addTab(tabs.newTab().setText(R.string.tab_follow));
        tabs.addOnTabSelectedListener(this);
        // The tabs stay hidden until acceptance is known, so no tab can be picked while the terms
        // page shows.
        tabs.setVisibility(View.GONE);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.sections_container);
        // After recreation, the restored fragment stays and the server is not asked again; the
        // tabs show unless that fragment is the terms page.
        if (savedInstanceState == null) {
            checkTerms();
        } else if (current != null && !(current instanceof TermsConditionFragment)) {
            tabs.setVisibility(View.VISIBLE);
        }
    }

    /** The feed once the terms are accepted, else the terms page. */
    private void checkTerms() {
        Call<TermsConditionStatusModel> call = CommunicationManager.getInstance().getTermsCondition();
        // Without a network no request is made, so neither the terms nor any tab appears.
        if (!NetworkUtil.checkNetworkStatus(this)) {
            return;
        }
        PathshalaApplication.getInstance().showProgressDialog(this);
        call.enqueue(new Callback<TermsConditionStatusModel>() {
            @Override
            public void onResponse(Call<TermsConditionStatusModel> call, Response<TermsConditionStatusModel> response) {
                PathshalaApplication.getInstance().dismissProgressDialog();
                // A reply that arrives after the activity began finishing changes no fragments.
                if (isFinishing()) {
                    return;
                }
                // A missing body or response part counts as not accepted, and the terms page is
                // shown.
                if (response.body() != null && response.body().getResponse() != null && response.body().getResponse().getHas_accepted()) {
                    onAcceptClicked();
                } else {
                    Bundle arguments = new Bundle();
                    // The terms page address comes from a string resource and is passed under the
                    // "terms_url" key.
                    arguments.putString("terms_url", getString(R.string.forum_terms_url));
                    Fragment terms = new TermsConditionFragment();
                    terms.setArguments(arguments);
                    getSupportFragmentManager().beginTransaction().replace(R.id.sections_container, terms).commit();
                }
            }

            @Override
            public void onFailure(Call<TermsConditionStatusModel> call, Throwable t) {
                // On failure only the dialog closes, and the container stays as it was.
                PathshalaApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    @Override
    public void onAcceptClicked() {
        tabs.setVisibility(View.VISIBLE);
        // Shows whichever tab TabLayout has selected; on first use that is the feed, because the
        // first tab added is selected.
        showTab(tabs.getSelectedTabPosition());
    }

    private void showTab(int position) {
        Fragment tab;
        // The cases follow the order in which onCreate added the tabs; 0 and any value outside 1
        // to 3 show the feed.
        switch (position) {
            case 1:
                tab = new MyPostTabFragment();
                break;
            case 2:
                tab = new BookmarkTabFragment();
                break;
            case 3:
                tab = new FollowTabFragment();
                break;
            default:
                // getStringExtra gives null when the intent carries no "post_id".
                tab = new FeedTabFragment(getIntent().getStringExtra("post_id"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.sections_container, tab).commit();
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

    /** Shows a post's image full size. */
    public void onImageTap(ImageView imageView, String url) {
        // The thumbnail is kept so that a back press can shrink the image back onto this same
        // view.
        zoomedThumb = imageView;
        ImageUtil.zoomImageFromThumb(findViewById(R.id.cl_container), imageView, findViewById(R.id.expanded), url);
    }

    @Override
    public void onBackPressed() {
        ImageView expanded = findViewById(R.id.expanded);
        // While the full-size image shows, back closes it instead of leaving the screen.
        if (expanded.getVisibility() == View.VISIBLE) {
            ImageUtil.zoomOut(zoomedThumb, expanded);
        } else {
            super.onBackPressed();
        }
    }

    /** Invites friends to the forum with the app's link. */
    @Override
    public void OnDynamicLinkSuccessListener(String url) {
        PathshalaApplication.getInstance().dismissProgressDialog();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + url);
        share.setType("text/plain");
        startActivity(share);
    }

    @Override
    public void OnDynamicLinkFailureListener(String message) {
        PathshalaApplication.getInstance().dismissProgressDialog();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_forum;
    }

    @Override
    public String getCurrentActivity() {
        return "FORUM";
    }
}
