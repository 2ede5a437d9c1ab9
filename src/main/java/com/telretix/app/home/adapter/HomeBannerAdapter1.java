/*
 * Shows home banners that are either a looping video or an image, each with a heading, a
 * sub-heading and a learn-more link. onBindViewHolder picks the branch by whether the banner's
 * video name contains mp4: the video branch points the Player at a string-resource base url plus
 * that name and wires volume, play/pause and tap handling, while the image branch loads a
 * circle-cropped picture with Glide. Learn-more taps report the banner's type, url and position to
 * the OnLearnMoreListerner. PlayVideo rebinds a single row, which rebuilds that row's player
 * state.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.home.response.banner.HomeBanner;
import com.telretix.app.home.util.Player;

import java.util.List;

public class HomeBannerAdapter1 extends RecyclerView.Adapter<HomeBannerAdapter1.TextViewHolder> {

    private Context mContext;
    private List<HomeBanner> mHomeBannerList;
    private OnLearnMoreListerner onLearnMoreListerner;

    public HomeBannerAdapter1(Context context, List<HomeBanner> homeBannerList, OnLearnMoreListerner onLearnMoreListerner) {
        this.mContext = context;
        this.mHomeBannerList = homeBannerList;
        this.onLearnMoreListerner = onLearnMoreListerner;
    }

    /**
     * Appends to the list held by reference without notifying, so the caller must notify the
     * adapter before the new rows are shown.
     */
    public void addToList(List<HomeBanner> homeCouponData) {
        mHomeBannerList.addAll(homeCouponData);
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new TextViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_banner1, viewGroup, false));
    }

    /**
     * Marks the row as changed so RecyclerView runs onBindViewHolder for it again, which sets a
     * fresh video URI and listeners. For example, PlayVideo(2) reloads the third banner's video.
     */
    public void PlayVideo(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder textViewHolder, final int position) {
        textViewHolder.mDealNameTextView.setText(mHomeBannerList.get(position).getContent());
        textViewHolder.mDealExpireDateTextView.setText(mHomeBannerList.get(position).getSubContent());
        Log.d("video_url", "onBindViewHolder: " + mHomeBannerList.get(position).getBannerVideo() + mHomeBannerList.get(position).getImage());

        // Holders are recycled, so learn-more and play/pause are hidden first and shown again only
        // by the branch below. For a video banner they appear once the video is prepared.
        textViewHolder.learnMore.setVisibility(View.GONE);
        textViewHolder.playPause.setVisibility(View.GONE);
        // The listener captures the position from bind time, so a click reports the banner this
        // row was last bound to, and each rebind replaces the listener.
        textViewHolder.learnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLearnMoreListerner.onClick(mHomeBannerList.get(position).getType(), mHomeBannerList.get(position).getUrl(), position);
            }
        });


        // This is a plain substring test, so both clip.mp4 and mp4clip.webm take the video branch,
        // while a null name or any name without mp4 shows the image instead.
        if (mHomeBannerList.get(position).getBannerVideo() != null && mHomeBannerList.get(position).getBannerVideo().contains("mp4")) {
            // Any exception while wiring the player is only logged, and steps already taken, such
            // as showing the video view, stay in place.
            try {

                textViewHolder.mVideoView.setVisibility(View.VISIBLE);
                textViewHolder.mImageView.setVisibility(View.INVISIBLE);


                MediaController myController = new MediaController(mContext, false) {
                    @Override
                    public boolean dispatchKeyEvent(KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            super.hide();
                            ((HomeActivity) getContext()).finish();
                            return true;
                        }
                        return super.dispatchKeyEvent(event);
                    }
                };

                myController.setAnchorView(textViewHolder.mVideoView);
                textViewHolder.mVideoView.setKeepScreenOn(true);
                // The URI is the video_base_url resource followed directly by the banner's video
                // name, with no separator added, so the resource has to end exactly where the name
                // begins.
                Uri video = Uri.parse(mContext.getResources().getString(R.string.video_base_url) + mHomeBannerList.get(position).getBannerVideo());
                // No media controller is attached to the video view, so playback is started and
                // paused only by the tap handler below.
                textViewHolder.mVideoView.setMediaController(null);
                textViewHolder.mVideoView.setVideoURI(video);


                AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

                // Toggles the system music stream rather than this player alone. A tap at any
                // volume above zero mutes it and shows the off icon, so 7 becomes 0. A tap at zero
                // sets index 100 and shows the up icon. Flags of 0 show no system volume UI.
                textViewHolder.volume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                            textViewHolder.volume.setImageDrawable(mContext.getResources().getDrawable(R.drawable.volume_off));
                        } else {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                            textViewHolder.volume.setImageDrawable(mContext.getResources().getDrawable(R.drawable.volume_up));
                        }
                    }
                });
                textViewHolder.videoProgressBar.setVisibility(View.VISIBLE);

                // When the stream is ready it is set to loop, the progress bar gives way to the
                // play icon, volume and learn-more controls, and the still image stays hidden
                // behind the video.
                textViewHolder.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        textViewHolder.videoProgressBar.setVisibility(View.GONE);
                        textViewHolder.playPause.setVisibility(View.VISIBLE);
                        textViewHolder.playPause.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
                        textViewHolder.volume.setVisibility(View.VISIBLE);
                        textViewHolder.learnMore.setVisibility(View.VISIBLE);
                        textViewHolder.mImageView.setVisibility(View.INVISIBLE);
                        textViewHolder.mVideoView.setBackground(null);
                        textViewHolder.mVideoView.setVisibility(View.VISIBLE);
                    }
                });
                textViewHolder.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });


                // A tap toggles playback. If the video is not playing, the listener's
                // onVideoClicked runs first, then the pause icon is shown and fades out over 2000
                // ms as playback starts. If it is playing, the play icon stays fully visible and
                // the video pauses.
                textViewHolder.mVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!textViewHolder.mVideoView.isPlaying()) {
                            onLearnMoreListerner.onVideoClicked();
                        }
                        textViewHolder.playPause.setVisibility(View.VISIBLE);
                        // Alpha is reset to 1 because an earlier start may have faded the icon to
                        // 0.
                        textViewHolder.playPause.setAlpha(1.0f);
                        if (textViewHolder.mVideoView.isPlaying()) {
                            textViewHolder.playPause.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
                            textViewHolder.mVideoView.pause();
                        } else {
                            textViewHolder.playPause.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause));
                            textViewHolder.playPause.animate().alpha(0f).setDuration(2000);
                            textViewHolder.mVideoView.start();
                        }
                    }
                });
            } catch (Exception e) {
                Log.d("video", "onBindViewHolder: " + e.getMessage());
            }
        } else {
            // Image banners hide every video control, including volume, which a recycled video row
            // may have left visible, and show learn-more right away.
            textViewHolder.mImageView.setVisibility(View.VISIBLE);
            textViewHolder.volume.setVisibility(View.GONE);
            textViewHolder.playPause.setVisibility(View.GONE);
            textViewHolder.mVideoView.setVisibility(View.GONE);

            textViewHolder.learnMore.setVisibility(View.VISIBLE);


            // Glide shows banner_image while loading and when the load fails, and crops the result
            // to a circle.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.banner_image);
            requestOptions.error(R.drawable.banner_image);

            requestOptions.circleCrop();

            Log.i("imageUrl", "https://media.example/prod/images/banners/" + mHomeBannerList.get(position).getImage());
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load("https://media.example/prod/images/banners/" + mHomeBannerList.get(position).getImage())
                    .into(textViewHolder.mImageView);
        }
    }

    @Override
    public int getItemCount() {

        return mHomeBannerList.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mDealNameTextView;
        TextView mDealExpireDateTextView;
        ImageView mImageView, volume, playPause;
        Player mVideoView;
        ProgressBar videoProgressBar;
        TextView learnMore;

        public TextViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            mDealNameTextView = v.findViewById(R.id.text_header);
            mDealExpireDateTextView = v.findViewById(R.id.text_sub_header);
            mImageView = v.findViewById(R.id.image_view);
            mVideoView = v.findViewById(R.id.videoView);
            learnMore = v.findViewById(R.id.learn_more);
            volume = v.findViewById(R.id.volume);
            playPause = v.findViewById(R.id.play_pause);
            videoProgressBar = v.findViewById(R.id.video_progress_bar);


        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Reports learn-more taps with the banner's type, url and adapter position, and reports a tap
     * on a video that is not playing before playback starts.
     */
    public interface OnLearnMoreListerner {
        void onClick(String type, String url, Integer position);

        void onVideoClicked();
    }
}
