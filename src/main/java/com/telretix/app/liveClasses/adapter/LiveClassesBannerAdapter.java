/*
 * Binds live-class banner rows, each with a title, a description, a YouTube thumbnail and an
 * embedded YouTube player. When the player view is enabled, the item's video is cued on bind and
 * then paused. Otherwise the thumbnail and a play button are shown, and the video frame and volume
 * icon are hidden. Tapping play hides the button, shows the frame and plays the video from second
 * 0. The context must be an AppCompatActivity because its lifecycle is handed to the player.
 * PlayVideo only forces one row to rebind.
 */
package com.telretix.app.liveClasses.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.liveClasses.model.LiveCourseTodayClassesItem;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;

public class LiveClassesBannerAdapter extends
        RecyclerView.Adapter<LiveClassesBannerAdapter.TextViewHolder> {

    Context mContext;
    /**
     * Held by reference, so addToList and the caller share one list.
     */
    List<LiveCourseTodayClassesItem> mHomeBannerList;
    private OnLearnMoreListerner onLearnMoreListerner;

    public LiveClassesBannerAdapter(Context context, List<LiveCourseTodayClassesItem> homeTopBannerModelList, OnLearnMoreListerner onLearnMoreListerner) {
        this.mContext = context;
        this.mHomeBannerList = homeTopBannerModelList;
        this.onLearnMoreListerner = onLearnMoreListerner;
    }

    /**
     * Adds items to the shared list but does not notify, so the caller must refresh the adapter to
     * show them.
     */
    public void addToList(List<LiveCourseTodayClassesItem> myList) {
        mHomeBannerList.addAll(myList);
    }


    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.liveclasses_banner, parent,
                        false));
    }


    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, final int position) {

        //assign values
        holder.mDealNameTextView.setText(mHomeBannerList.get(position).getTitle());
        holder.mDealExpireDateTextView.setText(mHomeBannerList.get(position).getDescription());
        // The logged value is the URL field. The player and the thumbnail below use the video id,
        // not this URL.
        Log.d("video_url", "onBindViewHolder: " + mHomeBannerList.get(position).getYoutubeUrl() + mHomeBannerList.get(position).getYoutubeUrl());
        //check for enabling video or image
        if (holder.youTubePlayerView.isEnabled()) {
            // The callback runs once the player is ready, which may be after this bind has
            // returned. It uses the position captured at bind time.
            holder.youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                // The cast throws ClassCastException if the adapter was built with a context that
                // is not an AppCompatActivity. The final 0 is the start time in seconds.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, ((AppCompatActivity) mContext).getLifecycle(),
                        mHomeBannerList.get(position).getVideoId(), 0);
                youTubePlayer.pause();
            });
        } else {

            // A disabled player falls back to the still image with a play button. The video frame
            // and volume icon are hidden until play is tapped.
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mVideoView.setVisibility(View.GONE);
            holder.volume.setVisibility(View.GONE);
            holder.playPause.setVisibility(View.VISIBLE);
        }

        // The play handler reveals the video frame, then loads the same video id and calls play,
        // where the bind path pauses instead.
        holder.playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.playPause.setVisibility(View.GONE);
                holder.mVideoView.setVisibility(View.VISIBLE);
                holder.youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, ((AppCompatActivity) mContext).getLifecycle(),
                            mHomeBannerList.get(position).getVideoId(), 0);
                    youTubePlayer.play();
                });
            }
        });


        //handle views and actions on player events
        holder.youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            // The layout params are read once, when the listener is created, and both callbacks
            // change that same object.
            ViewGroup.LayoutParams params = holder.mVideoView.getLayoutParams();

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                //change app view to full screen
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.youTubePlayerView.enterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                //change app view to normal screen
                int pixels = (int) (230 * mContext.getResources().getDisplayMetrics().density + 0.5f);
                params.height = pixels;
                holder.youTubePlayerView.exitFullScreen();
            }
        });


        //video thumbnail
        String videoUrl = "https://i.ytimg.com/vi/" + mHomeBannerList.get(position).getVideoId() + "/mqdefault.jpg";
        Glide.with(mContext).load(videoUrl).into(holder.mImageView);

    }

    /**
     * notifyItemChanged makes RecyclerView run onBindViewHolder again for this row, which repeats
     * the player setup above.
     */
    public void PlayVideo(int position) {
        notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        return mHomeBannerList.size();
    }


    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mDealNameTextView;
        TextView mDealExpireDateTextView;
        ImageView mImageView;
        ImageView volume;
        ImageView playPause;
        ProgressBar videoProgressBar;
        RelativeLayout mVideoView;
        YouTubePlayerView youTubePlayerView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            //video player item
            youTubePlayerView = itemView.findViewById(R.id.youtube_player_view);

            mDealNameTextView = (TextView) itemView.findViewById(R.id.text_header);
            mDealExpireDateTextView = (TextView) itemView.findViewById(R.id.text_sub_header);

            //image players
            mImageView = (ImageView) itemView.findViewById(R.id.image_view);
            mVideoView = (RelativeLayout) itemView.findViewById(R.id.video_view);
            volume = (ImageView) itemView.findViewById(R.id.volume);
            playPause = (ImageView) itemView.findViewById(R.id.play_pause);
            videoProgressBar = (ProgressBar) itemView.findViewById(R.id.video_progress_bar);


        }


        @Override
        public void onClick(View view) {
        }
    }


    /**
     * Callback type held by the adapter. onClick carries a URL, button text and course id, and
     * onVideoClicked takes no arguments.
     */
    public interface OnLearnMoreListerner {

        void onClick(String url, String buttonText, Integer courseId);

        void onVideoClicked();

    }


}
