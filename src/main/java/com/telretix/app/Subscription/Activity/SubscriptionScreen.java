package com.telretix.app.Subscription.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

/**
 * The subscription dashboard: its own issue brings it in.
 */
public class SubscriptionScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(R.string.title_subscriptions);
    }
}
