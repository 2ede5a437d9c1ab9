package com.telretix.app.account.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

/**
 * The downloaded videos: their own issue brings the offline list in.
 */
public class OfflineVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(R.string.title_downloads);
    }
}
