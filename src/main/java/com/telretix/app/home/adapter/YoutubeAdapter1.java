/*
 * Lists YoutubeSnippet items as cards using the row_item_youtube_classe1 layout, each with a
 * title, a circle-cropped thumbnail, a "Live" tag and a schedule text. Card width is left to the
 * layout. The schedule line is the item's getScheduled text passed through AppUtils.toCamelCase.
 * The adapter reads the list it was built with on every bind, and the two list methods change that
 * same list without notifying. A row tap hands its adapter position to the
 * OnCourseDetailClickListener.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class YoutubeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
    private List<YoutubeSnippet> youtubeResponseList;
    private Context mContext;
    private int mWidth;
    private OnCourseDetailClickListener mOnCourseDetailClickListener;

    /**
     * Keeps the caller's list reference rather than its own list, so outside changes to it appear
     * on the next bind.
     */
    public YoutubeAdapter1(List<YoutubeSnippet> youtubeResponseList, Context context, OnCourseDetailClickListener onCourseDetailClickListener, int width) {
        this.mContext = context;
        this.youtubeResponseList = youtubeResponseList;
        this.mOnCourseDetailClickListener = onCourseDetailClickListener;
        mWidth = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_youtube_classe1, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends without notifying RecyclerView; a notify call is needed afterward for new rows to
     * appear.
     */
    public void addToList(List<YoutubeSnippet> youtubeSnippetList) {
        youtubeResponseList.addAll(youtubeSnippetList);

    }

    /**
     * Clears and refills the same list object in place, again with no notification sent.
     */
    public void clearAndAddToList(List<YoutubeSnippet> youtubeSnippetList) {
        youtubeResponseList.clear();
        youtubeResponseList.addAll(youtubeSnippetList);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder ViewHolder = (YoutubeAdapter1.ViewHolder) holder;

        ViewHolder.tv_youtube_class_title.setText(youtubeResponseList.get(position).getSnippet().getTitle());

        RequestOptions err = new RequestOptions();
        err.circleCrop();

        // Items without thumbnails skip the image request.
        if (youtubeResponseList.get(position).getSnippet().getThumbnails() != null) {
            Glide.with(mContext).setDefaultRequestOptions(err).load(youtubeResponseList.get(position).getSnippet().getThumbnails().getHighImage().getUrl()).into(ViewHolder.iv_youtube);
        }


        // The time difference must split on ":" into at least two parts. The tag shows only when
        // part one is exactly "0" and part two parses to zero or more: "0:5" shows "Live", while
        // "2:5" or "0:-1" hide it. A non-numeric second part throws NumberFormatException.
        String diff = DateFormatUtil.getTimeDifference(youtubeResponseList.get(position).getScheduled_for());
        if (diff != null) {
            String[] difArr = diff.split(":");
            int timeDiff = Integer.parseInt(difArr[1]);
            if (difArr[0].equals("0") && timeDiff >= 0) {
                ViewHolder.tv_youtube_live.setVisibility(View.VISIBLE);
                ViewHolder.tv_youtube_live.setText("Live");
            } else {
                ViewHolder.tv_youtube_live.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set on every path, so a rebind never carries over an earlier Live
            // state.
            ViewHolder.tv_youtube_live.setVisibility(View.GONE);
        }

        // The schedule text comes straight from getScheduled, with no date parsing, and is passed
        // through AppUtils.toCamelCase for display.
        ViewHolder.txtTime.setText(AppUtils.toCamelCase( youtubeResponseList.get(position).getScheduled()));


    }

    @Override
    public int getItemCount() {
        return youtubeResponseList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are added or removed before a row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is reused only for that same
        // position.
        return position;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;
        private ImageView iv_youtube;
        private TextView tv_youtube_class_title;
        private TextView tv_youtube_live;
        TextView  txtTime;
        TextView txtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            cardView = (CardView) itemView.findViewById(R.id.card_row);
            iv_youtube = (ImageView) itemView.findViewById(R.id.iv_youtube);
            tv_youtube_class_title = (TextView) itemView.findViewById(R.id.tv_youtube_class_title);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            tv_youtube_live = (TextView) itemView.findViewById(R.id.tv_youtube_live);
        }

        @Override
        public void onClick(View v) {
            if (mOnCourseDetailClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder has no
                // current position; the listener receives it unchanged.
                mOnCourseDetailClickListener.onCourseClick(getAdapterPosition());
            }
        }
    }
}
