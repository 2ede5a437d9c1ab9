/*
 * Lists every offline_table row through OfflineAdapter, plays the video the user taps and deletes
 * the one checked row. A remote-config flag picks the storage path for both actions. When
 * ExoPlayer downloads are on, playback reads by video url through the application's data source
 * factory, and deletion goes through ExoPlayer's download manager. Otherwise playback opens the
 * file at the row's location, and deletion cancels the Android download by id and deletes that
 * file. The player is built on the first tap and released in onDestroy.
 */
package com.telretix.app.account.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telretix.app.R;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.account.adapter.OfflineAdapter;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.downloadManger.DownloadMangerUtil;
import com.telretix.app.remoteConfig.RemoteConfig;

import java.io.File;

/**
 * The downloaded videos, from offline_table, with their status: a tap plays one, and the one checked is deleted.
 */
public class OfflineVideoActivity extends AppCompatActivity implements OfflineAdapter.OnOfflineItemClickListener {

    private DownloadDb downloadDb;
    private OfflineAdapter offlineAdapter;
    /**
     * Holds the single checked row. Any uncheck clears it, even an uncheck of a different row.
     */
    private DownloadModel selected;
    private View deleteButton;
    private PlayerView playerView;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video);
        downloadDb = DownloadDb.getDb_instance(this);
        playerView = findViewById(R.id.exoPlayerView);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(view -> deleteSelected());
        RecyclerView recyclerView = findViewById(R.id.offline_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        offlineAdapter = new OfflineAdapter(this, downloadDb.getDownloadDAO().get_all_data(), this, getApplicationContext());
        recyclerView.setAdapter(offlineAdapter);
    }

    @Override
    public void onOfflineVideoClick(int position, DownloadModel downloadModel) {
        // Built on the first tap and reused afterwards, so one player plays one video at a time.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
        }
        playerView.setVisibility(View.VISIBLE);
        // The flag is read on every tap, and each branch reads from a different store. A row
        // downloaded under the other setting is looked for in the wrong place.
        if (RemoteConfig.getExo_player_download_enable()) {
            // ExoPlayer's downloads are in its download cache, under the video's address
            player.setMediaSource(new ProgressiveMediaSource.Factory(PathshalaApplication.getInstance().buildDataSourceFactory())
                    .createMediaSource(MediaItem.fromUri(downloadModel.getVideoUrl())));
        } else {
            // Plays the file at the row's saved location as a file uri.
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(downloadModel.getLocation()))));
        }
        // Setting a new source and preparing again replaces whatever was playing before.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    public void onOfflineVideoCheckBox(Boolean isChecked, int position, DownloadModel downloadModel) {
        // Example: checking a row stores it and shows the button; unchecking any row sets selected
        // to null and hides the button.
        selected = isChecked ? downloadModel : null;
        deleteButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /** Cancels or removes the checked download, its file and its row. */
    private void deleteSelected() {
        // ExoPlayer removes a download by request id, which is the video url. The row is deleted
        // in either branch.
        if (RemoteConfig.getExo_player_download_enable()) {
            PathshalaApplication.getInstance().getDownloadManager().removeDownload(selected.getVideoUrl());
        } else {
            new DownloadMangerUtil(this).cancelDownload(selected.getDownloadId());
            // The result of File.delete is ignored, so a file that is already missing does not
            // stop the row from being deleted.
            new File(selected.getLocation()).delete();
        }
        downloadDb.getDownloadDAO().deleteVideoKey(selected);
        offlineAdapter.RemoveItem(selected);
        // Clears the selection and hides the button. selected is non-null whenever the button can
        // be clicked.
        onOfflineVideoCheckBox(false, -1, null);
    }

    @Override
    protected void onDestroy() {
        // The player is still null if no video was ever tapped.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
