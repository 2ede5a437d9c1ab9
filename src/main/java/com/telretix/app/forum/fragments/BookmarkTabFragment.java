/*
 * Shows the feed in its bookmark mode: it sets the screen type before inflating, reuses the
 * my-post tab layout with the add control hidden, and only then, once the view exists, lets the
 * base fragment's initView set up the list.
 */
package com.telretix.app.forum.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretix.app.R;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.utils.PathshalaConstants;

/** The posts the user bookmarked: the feed's BOOK_MARK screen. */
public class BookmarkTabFragment extends FeedBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setScreenType(PathshalaConstants.FeedScreenType.BOOK_MARK);
        View view = inflater.inflate(R.layout.fragment_my_post_tab, container, false);
        view.findViewById(R.id.feed_add_things).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Hiding a post does nothing on this screen, so the bookmarked list stays as it is.
     */
    @Override
    public void HidePostListerner(FeedDataModel data) {
    }
}
