/*
 * Renders a mixed list of RecyclerViewItem entries (live-class snippets, quizzes and published
 * courses) in one RecyclerView. The item's level picks each row's layout, and the item's runtime
 * type decides how the row is filled. Binding also records each snippet it shows in
 * youtubeSnippetList, so that list holds only the snippets bound so far, in first-bind order. Row
 * taps, or a call to GetChannelChannel for the first entry, go to OnClickTeacherListener. Every
 * tap reports the item, and snippet taps also pass along the recorded snippet list.
 */
package com.telretix.app.Teacher.Adopter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.PublishedCourseModel;
import com.telretix.app.Teacher.Model.YoutubeLiveModel;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdopter extends RecyclerView.Adapter<TeacherAdopter.TeacherViewHolder> {
    private Context mContext;
    private List<RecyclerViewItem> mTopicChapterList;
    /**
     * Level values compared in onCreateViewHolder: level 2 gets item_layout_header and every other
     * level, 0 included, gets row_item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 2;
    private OnClickTeacherListener mTopicClickListener;
    private List<YoutubeSnippet> youtubeSnippetList;
    private int mLastPlayingVideoPosition;
    private boolean isFromMyQuiz = false;

    public TeacherAdopter(Context context, List<RecyclerViewItem> mTopicChapterList, OnClickTeacherListener teacherListener, boolean isFromMyQuiz) {
        this.mContext = context;
        this.mTopicChapterList = mTopicChapterList;
        this.mTopicClickListener = teacherListener;
        // Starts empty; onBindViewHolder fills it as snippet rows are bound.
        youtubeSnippetList = new ArrayList<>();
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("tuter", "onCreateViewHolder: " + viewType);
        //Inflating recycle view item layout
        if (viewType == TYPE_CHILD) {
            return new TeacherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_header, parent, false));
        } else {
            return new TeacherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, final int position) {
        Log.d("intent", "onBindViewHolder: " + position);
        RecyclerViewItem topicsChapter = mTopicChapterList.get(position);
        // YoutubeLiveModel items get no binding, so their row's views keep whatever state the
        // holder already had.
        if (topicsChapter instanceof YoutubeLiveModel) {
        } else if (topicsChapter instanceof YoutubeSnippet) {
            YoutubeSnippet snippet = (YoutubeSnippet) topicsChapter;
            // contains relies on YoutubeSnippet equality, so rebinding the same snippet after
            // scrolling does not add it twice.
            if (!youtubeSnippetList.contains(snippet)) {
                youtubeSnippetList.add(snippet);
            }
            holder.textTitle.setVisibility(View.VISIBLE);
            holder.textSubtitle.setVisibility(View.VISIBLE);
            holder.picture.setVisibility(View.VISIBLE);
            holder.textTitle.setText(snippet.getTitle());
            holder.textSubtitle.setText(DateFormatUtil.getFormattedDate(snippet.getScheduled_for()));
            // The thumbnail chain expects the snippet, its thumbnails and the high image all to be
            // present; a null in any of them throws during binding.
            Glide.with(mContext).load(snippet.getSnippet().getThumbnails().getHighImage().getUrl()).into(holder.picture);
            holder.textBookMark.setVisibility(View.GONE);
        } else if (topicsChapter instanceof CourseQuiz) {
            CourseQuiz model = (CourseQuiz) topicsChapter;
            holder.textTitle.setVisibility(View.VISIBLE);
            holder.textSubtitle.setVisibility(View.VISIBLE);
            holder.picture.setVisibility(View.VISIBLE);
            holder.textTitle.setText(model.getTitle());
            holder.textSubtitle.setText(mContext.getText(R.string.questions) + " " + model.getMaxNumberQuestions());
            holder.textBookMark.setVisibility(View.GONE);
            // A remote config flag chooses between the bundled ic_quiz drawable and an image
            // loaded from the quiz image path joined with the model's image name.
            if (RemoteConfig.getSet_default_quiz_image())
                holder.picture.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_quiz));
            else {
                String url = "https://media-bucket.example/prod/images/quizzes/" + model.getImage();
                Glide.with(mContext).load(url).into(holder.picture);
            }
        } else if (topicsChapter instanceof PublishedCourseModel) {
            PublishedCourseModel model = (PublishedCourseModel) topicsChapter;
            holder.textTitle.setVisibility(View.VISIBLE);
            holder.textSubtitle.setVisibility(View.VISIBLE);
            holder.textBookMark.setVisibility(View.VISIBLE);
            holder.picture.setVisibility(View.VISIBLE);
            holder.textTitle.setText(model.getCourseName());
            holder.textSubtitle.setVisibility(View.GONE);

            // getPaymentMode() must be non-null. "paid" shows rupee_symbol followed by the amount,
            // so an amount of 499 shows the symbol then 499; any other mode shows Free.
            if (model.getPaymentMode().equals("paid")) {
                holder.textBookMark.setText(mContext.getString(R.string.rupee_symbol) + model.getAmount());
            } else {
                holder.textBookMark.setText("Free");
            }

            holder.textSubtitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search));
            String url = "https://media-bucket.example/prod/images/courses/" + model.getImage();
            Glide.with(mContext).load(url).into(holder.picture);
        }
    }

    /**
     * Layout choice in onCreateViewHolder follows this level, not the item's class.
     */
    @Override
    public int getItemViewType(int position) {
        RecyclerViewItem item = mTopicChapterList.get(position);
        return item.getLevel();
    }

    @Override
    public int getItemCount() {
        return mTopicChapterList.size();
    }

    /**
     * Acts as if the first entry were tapped. It reports that entry through onQuizClick and, if
     * the entry is a snippet, passes the snippets recorded so far through onYoutubeList. Throws
     * IndexOutOfBoundsException on an empty list.
     */
    public void GetChannelChannel() {
        mTopicClickListener.onQuizClick(mTopicChapterList.get(0));
        if (mTopicChapterList.get(0) instanceof YoutubeSnippet) {
            mTopicClickListener.onYoutubeList(youtubeSnippetList, mTopicChapterList.get(0));
        }
    }

    /**
     * Every row looks up the same view ids whatever its layout; a field whose id is missing from
     * the inflated layout stays null.
     */
    protected class TeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout titleLayout;
        TextView title;
        TextView textTitle;
        TextView textSubtitle;
        ImageView picture;
        ImageView download;
        ImageView isPlaying;
        TextView textBookMark;
        TextView textSerialNumber;

        public TeacherViewHolder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.tv_youtube_class_title);
            textSubtitle = (TextView) view.findViewById(R.id.tv_time_remaining);
            picture = view.findViewById(R.id.iv_youtube);
            textBookMark = view.findViewById(R.id.tv_popular_original_price);
            title = view.findViewById(R.id.title);
            // The holder handles its own row clicks and reads the adapter position at tap time
            // rather than capturing it at bind time.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mTopicClickListener.onQuizClick(mTopicChapterList.get(getAdapterPosition()));
            if (mTopicChapterList.get(getAdapterPosition()) instanceof YoutubeSnippet) {
                mTopicClickListener.onYoutubeLiveList(youtubeSnippetList, mTopicChapterList.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Receives row and first-item selections. onYoutubeList is called from GetChannelChannel and
     * onYoutubeLiveList from a row tap.
     */
    public interface OnClickTeacherListener {
        void onQuizClick(RecyclerViewItem topics);

        void onYoutubeList(List<YoutubeSnippet> snippetList, RecyclerViewItem snippet);

        void onYoutubeLiveList(List<YoutubeSnippet> snippetList, RecyclerViewItem snippet);
    }
}
