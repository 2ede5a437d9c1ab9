package com.telretix.app.forum.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

/**
 * A comment's replies (extra "comment_obj"): the comments issue brings it in.
 */
public class ReplyCommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(R.string.title_replies);
    }

    /** Puts the cursor in the reply box, which comes with the comments issue. */
    public void editTextFocus() {
    }
}
