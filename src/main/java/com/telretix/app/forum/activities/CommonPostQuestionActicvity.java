package com.telretix.app.forum.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

/**
 * Posting an MCQ or MRQ question: the posting issue brings it in.
 */
public class CommonPostQuestionActicvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(R.string.title_post_question);
    }
}
