package com.telretix.app.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
