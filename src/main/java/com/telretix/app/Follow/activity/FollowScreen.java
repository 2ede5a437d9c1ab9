/*
 * Screen that shows an educator list and an institute list in two fragment containers and tells
 * the user when both are empty. Each fragment gets this Activity as its EmptyDataListener and
 * calls back when its list turns out empty; the empty text appears only after both have reported.
 * Swipe-to-refresh asks both fragments to reload, and the done button moves on to HomeActivity and
 * closes this screen.
 */
package com.telretix.app.Follow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretix.app.Follow.emptyListener.EmptyDataListener;
import com.telretix.app.Follow.fragment.FollowFragment;
import com.telretix.app.Follow.fragment.InstituteFragment;
import com.telretix.app.R;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.utils.NetworkUtil;

public class FollowScreen extends AppCompatActivity implements EmptyDataListener {

    private FollowFragment educatorFragment;
    private InstituteFragment instituteFragment;
    private TextView emptyText;
    private boolean isEducatorEmpty;
    private boolean isInstituteEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_screen);
        emptyText = findViewById(R.id.emptyText);
        // With a connection the empty text starts hidden; offline it keeps whatever visibility the
        // layout gives it.
        if(NetworkUtil.checkNetworkStatus(this))
        {
            emptyText.setVisibility(View.GONE);
        }
        Button button = findViewById(R.id.preference_done);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Stops the spinner at once rather than after the reloads, then asks both fragments to
            // refresh; both fragments are assigned further down in onCreate, before any swipe can
            // happen.
            @Override
            public void onRefresh() {
                ((SwipeRefreshLayout)findViewById(R.id.swipe_to_refresh)).setRefreshing(false);
                educatorFragment.refreshScreen();
                instituteFragment.refreshScreen();
            }
        });
        button.setOnClickListener(view -> {
            Intent intent = new Intent(FollowScreen.this, HomeActivity.class);
            startActivity(intent);
            // finish removes this screen, so Back from the home screen does not return here.
            finish();
        });
        // false is the isHomeScreen flag for FollowFragment, so its view-all link gets no click
        // handler on this screen.
        educatorFragment = new FollowFragment(false, this);
        instituteFragment = new InstituteFragment(false,this);
        CallFragment(getSupportFragmentManager());
    }

    /**
     * Puts both fragments into their containers in one transaction; any exception is only logged.
     */
    private void CallFragment(FragmentManager fragmentManager) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.educator_layout, educatorFragment);
            transaction.replace(R.id.insititute_layout, instituteFragment);
            transaction.commit();
        } catch (Exception e) {
            Log.d("error", "CallFragment: "+e);
        }
    }

    @Override
    public void EmptyListerner(String type) {
        // Any type other than educator, compared case-insensitively, counts as the institute list.
        if(type.equalsIgnoreCase("educator")){
            isEducatorEmpty = true;
        }else{
            isInstituteEmpty = true;
        }
        // The text is shown only once both flags are set; for example, an educator report on its
        // own leaves it hidden.
        if(isInstituteEmpty&&isEducatorEmpty){
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
