/*
 * Hosts TransactionFragment in the shared fragment container layout.
 */
package com.telretix.app.Subscription.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.app.R;
import com.telretix.app.Subscription.Fragment.TransactionFragment;

/**
 * All of the user's payments.
 */
public class TransactionViewAllActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Skipped on recreation, so the fragment restored by the fragment manager is kept instead
        // of being replaced by a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new TransactionFragment()).commit();
        }
    }
}
