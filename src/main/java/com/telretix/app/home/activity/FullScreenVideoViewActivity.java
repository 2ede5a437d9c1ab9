/*
 * One ExoPlayer lives as long as this activity. onCreate builds it, binds it to the layout's
 * PlayerView, loads the address from the extra and starts playback; onDestroy releases it.
 */
package com.telretix.app.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telretix.app.R;

/**
 * A course's preview video, played full screen from the address in the "intro_video" extra.
 */
public class FullScreenVideoViewActivity extends AppCompatActivity {

    private SimpleExoPlayer mExoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        mExoPlayer = new SimpleExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.exoPlayerView);
        playerView.setPlayer(mExoPlayer);
        // The address comes only from the "intro_video" extra; no other source is tried.
        mExoPlayer.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("intro_video")));
        // Set before prepare so playback starts as soon as the media is ready, with no separate
        // play call.
        mExoPlayer.setPlayWhenReady(true);
        mExoPlayer.prepare();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes away; without this its resources would
        // outlive the screen.
        mExoPlayer.release();
        super.onDestroy();
    }
}
