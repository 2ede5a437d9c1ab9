/*
 * Wraps VideoView to keep a handle on its MediaPlayer and offer mute and unmute. The handle is set
 * only once preparation finishes, so volume calls made before then do nothing.
 */
package com.telretix.app.home.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class Player extends VideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer _mp;

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If outside code later calls setOnPreparedListener, it replaces this listener and _mp
        // stays null.
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        _mp = mp;
    }

    public void mute() {
        setVolume(0);
    }

    public void unmute() {
        setVolume(100);
    }

    // Maps a 0-100 volume onto a logarithmic gain for the media player
    private void setVolume(int volume) {
        final int maxVolume = 100;
        // For example, volume 0 gives currVolume 100 and gain 0, volume 100 gives currVolume 0 and
        // gain 1, and volume 50 gives a gain of about 0.15.
        final int currVolume = maxVolume - volume;

        // The guard avoids log(0), which would be negative infinity.
        final float log1 = (float) (currVolume > 0 ? Math.log(currVolume) : 0);
        final float log2 = (float) Math.log(maxVolume);
        final float value = 1 - (log1 / log2);

        final float finalVolume = value;

        if (_mp != null)
            _mp.setVolume(finalVolume, finalVolume);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
