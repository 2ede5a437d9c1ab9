/*
 * Activity whose only work is to inflate the live chat demo layout in onCreate. It keeps no state
 * and wires up no views.
 */
package com.telretix.app.liveChat.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;

public class LiveChatDemoActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat_demo);

    }
}
