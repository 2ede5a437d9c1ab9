/*
 * A feed tab screen built on FeedBaseFragment, which supplies the list setup, the add-post action
 * and the notification lookup. It marks itself as the feed screen, wires the floating button to
 * morePost, and, when created with a post id, asks the base class to show that post once the view
 * exists.
 */
package com.telretix.app.forum.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telretix.app.R;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.utils.PathshalaConstants;

public class FeedTabFragment extends FeedBaseFragment {
    private FloatingActionButton addMorePost;
    private String postId;



    public FeedTabFragment() {

    }
    /**
     * The post id is kept only in this field. An instance made through the empty constructor has a
     * null postId, so onViewCreated skips the notification load.
     */
    public FeedTabFragment(String postId) {
this.postId=postId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        setScreenType(PathshalaConstants.FeedScreenType.FEED_SCREEN);
        Log.e("Current Tag", "OnCreated" + getTag());
        View view = inflater.inflate(R.layout.fragment_feed_tab, container, false);
        onBackPressed();
        addMorePost =  view.findViewById(R.id.feed_add_things);
        addMorePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePost();

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before setNotificationData. postId must be a decimal number, or
        // Long.valueOf throws NumberFormatException. For example, "42" passes 42L.
        initView(view);
        if (postId!=null){
            setNotificationData(Long.valueOf(postId), true);
        }
    }


    @Override
    public void HidePostListerner(FeedDataModel data) {

    }
}
