/*
 * Displays a course outline as a flat list in which topic headers are followed by videos, quizzes
 * and assignments. The level of each item picks the layout, header for level 0 and child for any
 * other level, and the item's runtime class picks how the row is filled. Row taps and download
 * taps are passed to OnTopicClickListener together with the item. For videos, a remote config flag
 * picks the download state check: either a Room table lookup by file name or a file check through
 * AppUtils. Downloaded items show a green download icon.
 */
package com.telretix.app.mycourse.adapter;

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

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.account.model.quiz.QuizListDatum;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.details.Assignment;
import com.telretix.app.response.details.ChapterVideo;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.response.details.Topic;
import com.telretix.app.utils.AppUtils;

import java.util.List;

public class CourseDetailRecyclerView extends RecyclerView.Adapter<CourseDetailRecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 2;
    private List<RecyclerViewItem> mTopicChapterList;
    private Context mContext;
    private OnTopicClickListener mTopicClickListener;
    private int mLastPlayingVideoPosition;
    private boolean isFromMyQuiz;
    private List<QuizListDatum> mQuizList;

    /**
     * The list is held by reference. Changes made to it elsewhere appear only after the caller
     * notifies the adapter.
     */
    public CourseDetailRecyclerView(Context context, List<RecyclerViewItem> topicChapterList, OnTopicClickListener topicClickListener,boolean fromMyQuiz) {
        this.mContext = context;
        this.mTopicChapterList = topicChapterList;
        this.mTopicClickListener = topicClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // viewType is the item level returned by getItemViewType. Only level 0 gets the header
        // layout; every other level gets the children layout.
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(
                    layoutInflater.inflate(R.layout.item_layout_header, parent, false));
        } else {
            return new ViewHolder(
                    layoutInflater.inflate(R.layout.item_layout_children, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CourseDetailRecyclerView.ViewHolder holder, int position) {

        final RecyclerViewItem item = mTopicChapterList.get(position);
        // The title colour is reset before the branches, because only the video branch sets
        // colours and a reused row could still be green from a playing video.
        holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.activate_text_color));

        if (item instanceof Topic) {
            Topic topic = (Topic) item;
            String type = mContext.getString(R.string.topic);
            // Builds a label such as the topic string followed by " 3 - Intro" for topic number 3
            // named Intro.
            holder.textTitle.setText(type + " " + topic.getTopicNumber() + " - " + topic.getTopicName());

        } else if (item instanceof ChapterVideo) {

            ChapterVideo video = (ChapterVideo) item;

            // The playing video is marked in green across the serial number, title and subtitle,
            // with the playing icon shown. Every other video resets all four, since holders are
            // reused.
            if (video.isVideoIsPlaying()) {
                holder.textSerialNumber.setTextColor(mContext.getResources().getColor(R.color.color_green));
                holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.color_green));
                holder.textSubtitle.setTextColor(mContext.getResources().getColor(R.color.color_green));
                holder.isPlaying.setVisibility(View.VISIBLE);
            } else {
                holder.textSerialNumber.setTextColor(mContext.getResources().getColor(R.color.activate_text_color));
                holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.activate_text_color));
                holder.textSubtitle.setTextColor(mContext.getResources().getColor(R.color.activate_text_color));
                holder.isPlaying.setVisibility(View.GONE);
            }

            holder.textTitle.setText(video.getTitle());
            holder.textSerialNumber.setText("" + video.getVideoNumber());

            String duration;

            // An empty value, null or the literal text "null" all show "0". Any other value must
            // parse as a double, or Double.parseDouble throws NumberFormatException and stops the
            // bind.
            if (AppUtils.isEmpty(video.getDuration()) || video.getDuration() == null || video.getDuration().equals("null")) {
                duration = "0";
            } else {
                duration = AppUtils.getFormattedTimeString(Double.parseDouble(video.getDuration()));
            }


            holder.textSubtitle.setText(duration);


            // The click is placed on the title layout, not the whole row, and passes the item back
            // unchanged.
            holder.titleLayout.setOnClickListener(v -> {
                if (mTopicClickListener != null) {
                    mTopicClickListener.onTopicClick(item);
                }
            });

            setDownloadIcon(holder, item, video);


        } else if (item instanceof CourseQuiz) {

            CourseQuiz courseQuiz = (CourseQuiz) item;

            holder.textSerialNumber.setText("" + courseQuiz.getQuizNumber());
            holder.textTitle.setText(courseQuiz.getTitle());
            // The quiz number sits between the quiz and questions strings, so quiz 2 reads as
            // those strings around a 2.
            holder.textSubtitle.setText(mContext.getString(R.string.quiz) + " " + courseQuiz.getQuizNumber() + " " + mContext.getString(R.string.questions));

            holder.titleLayout.setOnClickListener(v -> {
                if (mTopicClickListener != null) {
                    mTopicClickListener.onTopicClick(item);
                }
            });


            // Quizzes have nothing to download, so the icon is hidden.
            holder.download.setVisibility(View.GONE);

        } else if (item instanceof Assignment) {

            Assignment assignment = (Assignment) item;

            holder.textSerialNumber.setText("" + assignment.getAssignmentNumber());

            // A missing assignment name falls back to the document value as the title.
            if (assignment.getAssignmentName() != null)
                holder.textTitle.setText(assignment.getAssignmentName());
            else
                holder.textTitle.setText(assignment.getDocument());

            holder.textSubtitle.setText(mContext.getString(R.string.assignment));

            holder.titleLayout.setOnClickListener(v -> {
                if (mTopicClickListener != null) {
                    mTopicClickListener.onTopicClick(item);
                }
            });


            // Green marks an assignment whose document AppUtils reports as already downloaded.
            if (AppUtils.isFileDownloaded(assignment.getDocument(), true)) {
                holder.download.setImageResource(R.drawable.ic_download_green);

            } else {
                holder.download.setImageResource(R.drawable.ic_download);
            }
            holder.download.setVisibility(View.VISIBLE);
            // The tapped view is passed along with the item so the listener can tell which icon
            // was pressed.
            holder.download.setOnClickListener((View.OnClickListener) v -> {

                if (mTopicClickListener != null) {
                    mTopicClickListener.onTopicDownloadClick(v, item);
                }
            });

        }
    }

    /**
     * Sets the icon colour and visibility, then the click handler, for a video row.
     */
    private void setDownloadIcon(@NonNull CourseDetailRecyclerView.ViewHolder holder, RecyclerViewItem item, ChapterVideo mChapterVideo) {
        try {
            // With the remote flag on, any Room row matching the video file name counts as
            // downloaded. With it off, AppUtils checks for the file.
            if (RemoteConfig.getExo_player_download_enable()){
                List<DownloadModel> downloadModelList = DownloadDb.getDb_instance(mContext).getDownloadDAO().GetModelFromFileName(mChapterVideo.getVideo());
                if (downloadModelList!=null && downloadModelList.size()>0)
                    holder.download.setImageResource(R.drawable.ic_download_green);
                else
                    holder.download.setImageResource(R.drawable.ic_download );
            } else {
                if (AppUtils.isFileDownloaded(mChapterVideo.getVideo(),false )){
                    holder.download.setImageResource(R.drawable.ic_download_green);

                } else {
                    holder.download.setImageResource(R.drawable.ic_download );
                }
            }
            // Videos whose upload type value is "youtube" get no download icon; all others show
            // it.
            if (mChapterVideo.getUploadType().getValue().equals("youtube")){
                holder.download.setVisibility(View.GONE);
            }else {
                holder.download.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // Any exception, such as a failed lookup or a null upload type, is only logged. The
            // icon keeps whatever state was set before the failure.
            Log.d("setDownloadIcon","Error :"+e.getMessage());
        }


        // The click handler is set outside the try, so it is attached even when the icon checks
        // fail.
        holder.download.setOnClickListener((View.OnClickListener) v -> {

            if (mTopicClickListener!= null){
                Log.d("room","setDownloadIcon: "+ mChapterVideo.getTitle());
                mTopicClickListener.onTopicDownloadClick(v, item);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // The item's level doubles as the view type, which onCreateViewHolder compares against
        // TYPE_HEADER.
        return mTopicChapterList.get(position).getLevel();
    }

    @Override
    public int getItemCount() {
        return mTopicChapterList.size();
    }

    /**
     * Callbacks for list actions: onTopicClick for a title tap, onTopicDownloadClick for a tap on
     * the download icon.
     */
    public interface OnTopicClickListener {
        void onTopicClick(RecyclerViewItem item);
        void onTopicDownloadClick(View view, RecyclerViewItem item);

        void onShareClick(RecyclerViewItem item);
    }

    /**
     * Looks up every view by id for both the header and the child layouts. Topic rows set only the
     * title.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle, textSubtitle, textSerialNumber;
        ImageView download, isPlaying;
        ImageView share;
        LinearLayout titleLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.title);
            textSubtitle = itemView.findViewById(R.id.subtitle);
            textSerialNumber = itemView.findViewById(R.id.serialNumber);
            download = itemView.findViewById(R.id.download);
            isPlaying = itemView.findViewById(R.id.isPlaying);
            titleLayout = itemView.findViewById(R.id.titleLayout);
            share = itemView.findViewById(R.id.share);
        }
    }
}
