package com.telretix.app.forum.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.telretix.app.R;

/**
 * Sharing information in the forum: the same form as asking a doubt (a title, details and an optional image or PDF),
 * sent as a post in the same way.
 */
public class ShareInformationActivity extends AskDoubtActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_ask_a_doubt)).setText(R.string.title_share_information);
    }
}
