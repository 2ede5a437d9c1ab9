/*
 * A "my posts" tab built on FeedBaseFragment, which supplies the list behaviour. It tags the
 * screen as MY_POST before initView runs, wires the floating button to the inherited morePost
 * action, and takes no post id, so it never opens a single notified post.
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

public class MyPostTabFragment extends FeedBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_my_post_tab, container, false);
        Log.e("Current Tag", "OnCreated"+getTag());
        // The screen type is set in onCreateView, before onViewCreated calls initView, so the base
        // class sees MY_POST when it builds the list.
        setScreenType(PathshalaConstants.FeedScreenType.MY_POST);
        FloatingActionButton addMorePost =  view.findViewById(R.id.feed_add_things);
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
        initView(view);
    }



    @Override
    public void HidePostListerner(FeedDataModel data) {


    }

}
