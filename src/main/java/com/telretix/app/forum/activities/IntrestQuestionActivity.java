package com.telretix.app.forum.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

/**
 * The interests step of the old question prototype (AskQuestionActivity), which nothing starts.
 */
public class IntrestQuestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(R.string.title_interests);
    }
}
