/*
 * Renders a course outline in a MultiLevelRecyclerView, with topics, then chapters, quizzes and
 * assignments, then chapter videos, and indents each row by its view type. onBindViewHolder stores
 * the holder in mViewHolder and resets the icon visibility of the row. It then calls one of three
 * setup methods, which read that field, so they only work during a bind. Tapping a row's title,
 * subtitle, text box or expand button toggles its group through the recycler view. On video rows,
 * the download and play icons report the item at the tapped position to
 * MultiLevelItemClickListener.
 */
package com.telretix.app.mycourse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.MultiLevelRecyclerView;
import com.multilevelview.MultiLevelAdapter;
import com.telretix.app.R;
import com.telretix.app.response.details.Assignment;
import com.telretix.app.response.details.ChapterVideo;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.response.details.Topic;
import com.telretix.app.response.details.TopicChapter;
import com.telretix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MultilevelChaptersAdapter extends MultiLevelAdapter {

    private Context mContext;
    private MultiLevelItemClickListener mMultiLevelItemClickListener;
    private MultiLevelRecyclerView mMultiLevelRecyclerView;
    /**
     * Holder being bound right now; onBindViewHolder sets it first and the setup methods write
     * through it, so it holds meaningful state only during a bind.
     */
    private Holder mViewHolder;
    /**
     * Same list handed to the base adapter, so adapter positions index directly into it for
     * binding and for click callbacks.
     */
    private List<com.multilevelview.models.RecyclerViewItem> mListItems = new ArrayList<>();
    /**
     * Each of these holds the item last cast by its setup method and is only read within that same
     * bind.
     */
    private Topic mTopic;
    private ChapterVideo mChapterVideo;
    private TopicChapter mTopicChapter;
    private CourseQuiz mCourseQuiz;
    private Assignment mCourseAssignment;
    /**
     * When true, video rows show the download and play icons; otherwise those icons stay hidden
     * for every row.
     */
    private boolean mIsSelfCourse;

    public MultilevelChaptersAdapter(Context context, List<com.multilevelview.models.RecyclerViewItem> values, MultiLevelRecyclerView rv, MultiLevelItemClickListener multiLevelItemClickListener, boolean isSelfCourse) {
        super(values);
        this.mListItems = values;
        this.mContext = context;
        this.mMultiLevelRecyclerView = rv;
        this.mMultiLevelItemClickListener = multiLevelItemClickListener;
        this.mIsSelfCourse = isSelfCourse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_child, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Holders are recycled across item kinds, so the shared views are reset below before the
        // per-kind setup shows what it needs.
        mViewHolder = (Holder) holder;
        mViewHolder.mDownloadIcon.setVisibility(View.GONE);
        mViewHolder.mPlayVideo.setVisibility(View.GONE);
        mViewHolder.mSubtitle.setVisibility(View.VISIBLE);

        // View type 1 gets a light grey row and the chapter/quiz/assignment setup, type 2 the
        // video setup, and every other type (for example 0) the topic setup.
        switch (getItemViewType(position)) {
            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#efefef"));
                setupTopicChapters(position);
                break;
            case 2:
                setupChapterVideos(holder, position);
                break;
            default:
                setupTopics(holder, position);
                break;
        }

        mViewHolder.mDownloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time rather than taken from the bind,
                // because expanding or collapsing groups shifts items; NO_POSITION means the
                // holder is no longer laid out, so the tap is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION)
                    mMultiLevelItemClickListener.onDownloadTapped(mListItems.get(currentPosition));
            }
        });

        mViewHolder.mPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION)
                    mMultiLevelItemClickListener.onMyCoursesTapped(mListItems.get(currentPosition));
            }
        });

        // Indent is view type × 20 dp converted to pixels and rounded: type 2 at density 2.0 gives
        // 2 × 20 × 2.0 + 0.5 = 80.5, truncated to 80 px; type 0 gives no indent.
        float scale = mContext.getResources().getDisplayMetrics().density;
        //convert the DP into pixel
        int itemLevel = (int) (getItemViewType(position) * 20 * scale + 0.5f);
        LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) mViewHolder.mTextBox.getLayoutParams();
        layoutParams.leftMargin = itemLevel; //set pixel value to left margin.

    }

    /**
     * White row titled with the topic string, topic number and name, for example "<topic> 3 -
     * Basics"; topics show no subtitle.
     */
    private void setupTopics(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position){
        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        mTopic = (Topic) mListItems.get(position);
        mViewHolder.mTitle.setText(mContext.getString(R.string.topic) + " " + mTopic.getTopicNumber() + " - " + mTopic.getTopicName());
        mViewHolder.mSubtitle.setVisibility(View.GONE);

        // The expand control appears only when the item has a non-empty child list, and its icon
        // follows the current expanded state.
        if (mTopic.hasChildren() && !mTopic.getChildren().isEmpty()) {
            setExpandButton(mViewHolder.mExpandIcon, mTopic.isExpanded());
            mViewHolder.mExpandButton.setVisibility(View.VISIBLE);
        } else
            mViewHolder.mExpandButton.setVisibility(View.GONE);
    }

    /**
     * Darker grey row for a single video, with its title and a formatted duration as the subtitle.
     */
    private void setupChapterVideos(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position){
        holder.itemView.setBackgroundColor(Color.parseColor("#dedede"));
        mChapterVideo = (ChapterVideo) mListItems.get(position);
        if (mIsSelfCourse) {
            // Green download icon when the video file is already on the device, plain icon
            // otherwise.
            if (AppUtils.isFileDownloaded(mChapterVideo.getVideo(), true))
                mViewHolder.mDownloadIcon.setImageResource(R.drawable.ic_download_green);
            else
                mViewHolder.mDownloadIcon.setImageResource(R.drawable.ic_download);
            mViewHolder.mDownloadIcon.setVisibility(View.VISIBLE);
            mViewHolder.mPlayVideo.setVisibility(View.VISIBLE);
        }
        mViewHolder.mTitle.setText(mChapterVideo.getTitle());
        // Duration arrives as a string; if it cannot be parsed as a double, the error is only
        // logged and the subtitle keeps whatever text the recycled holder last had.
        try {
            mViewHolder.mSubtitle.setText(AppUtils.getFormattedTimeString(Double.parseDouble(mChapterVideo.getDuration())));
        } catch (Exception e) {
            Log.d("error", "setupChapterVideos: " + e.getMessage());
        }

        if (mChapterVideo.hasChildren() && !mChapterVideo.getChildren().isEmpty()) {
            setExpandButton(mViewHolder.mExpandIcon, mChapterVideo.isExpanded());
            mViewHolder.mExpandButton.setVisibility(View.VISIBLE);
        } else
            mViewHolder.mExpandButton.setVisibility(View.GONE);
    }

    /**
     * Rows of view type 1 can hold one of three item classes, so the concrete type picks the
     * layout; an item of any other class leaves the title and subtitle as they were.
     */
    private void setupTopicChapters(@SuppressLint("RecyclerView") int position) {
        if (mListItems.get(position) instanceof TopicChapter) {
            mTopicChapter = (TopicChapter) mListItems.get(position);
            mViewHolder.mTitle.setText(mContext.getString(R.string.chapter) + " " + mTopicChapter.getTopicName());
            if (mTopicChapter.hasChildren() && !mTopicChapter.getChildren().isEmpty()) {
                setExpandButton(mViewHolder.mExpandIcon, mTopicChapter.isExpanded());
                mViewHolder.mExpandButton.setVisibility(View.VISIBLE);
            } else
                mViewHolder.mExpandButton.setVisibility(View.GONE);

            // Subtitle reads "<count> <lectures> (<duration>)", with "0.0" in the parentheses when
            // the duration list is empty.
            StringBuilder subtitle = new StringBuilder();
            subtitle.append(mTopicChapter.getVideosCount()).append(" ")
                    .append(mContext.getString(R.string.lectures)).append(" ")
                    .append("(");
            if (AppUtils.isEmpty(mTopicChapter.getVideosDuration()))
                subtitle.append("0.0");
            else
                subtitle.append(AppUtils.getFormattedTimeString(mTopicChapter.getVideosDuration().get(0).getTotalDuration()));

            subtitle.append(")");

            mViewHolder.mSubtitle.setText(subtitle.toString());
        } else if(mListItems.get(position) instanceof CourseQuiz) {
            mCourseQuiz = (CourseQuiz) mListItems.get(position);
            mViewHolder.mTitle.setText(mCourseQuiz.getTitle());
            // Quizzes and assignments have no children, so their expand control is always hidden.
            mViewHolder.mSubtitle.setText(mContext.getString(R.string.quiz) + " " + mCourseQuiz.getMaxNumberQuestions());
            mViewHolder.mExpandButton.setVisibility(View.GONE);
        } else if(mListItems.get(position) instanceof Assignment) {
            mCourseAssignment = (Assignment) mListItems.get(position);
            mViewHolder.mTitle.setText(mCourseAssignment.getDocument());
            mViewHolder.mSubtitle.setText(mContext.getString(R.string.assignment));
            mViewHolder.mExpandButton.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the "less" arrow for an expanded group and the "more" arrow for a collapsed one.
     */
    private void setExpandButton(ImageView imageView, boolean isExpanded) {
        imageView.setImageResource(isExpanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp);
    }


    /**
     * Callbacks for the two per-video icons; each receives the list item at the position tapped.
     */
    public interface MultiLevelItemClickListener {
        void onDownloadTapped(com.multilevelview.models.RecyclerViewItem item);
        void onMyCoursesTapped(com.multilevelview.models.RecyclerViewItem item);
    }


    /**
     * Views of one outline row; the constructor looks them up once and routes every tap on the
     * text area to a single toggle handler.
     */
    private class Holder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mSubtitle;
        ImageView mDownloadIcon;
        ImageView mPlayVideo;
        ImageView mExpandIcon;
        LinearLayout mExpandButton;
        LinearLayout mTextBox;

        Holder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mExpandIcon = view.findViewById(R.id.image_view);
            mDownloadIcon = view.findViewById(R.id.download);
            mPlayVideo = view.findViewById(R.id.play_video);
            mTextBox = view.findViewById(R.id.text_box);
            mExpandButton = view.findViewById(R.id.expand_field);

            // Title, subtitle and expand button forward their taps to the text box, so all of them
            // run the same toggle logic.
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTextBox.performClick();
                }
            });

            mSubtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTextBox.performClick();
                }
            });

            mTextBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles first, then reads the item's expanded flag, so the arrow turns to
                    // -180° after an expand and back to 0° after a collapse.
                    mMultiLevelRecyclerView.toggleItemsGroup(getAdapterPosition());
                    mExpandIcon.animate().rotation(mListItems.get(getAdapterPosition()).isExpanded() ? -180 : 0).start();
                }
            });

            mExpandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTextBox.performClick();
                }
            });
        }
    }
}
