/*
 * Shows one row per live class: its title, a YouTube thumbnail when the item has a video id, the
 * formatted schedule date and time, and attachment and quiz buttons that appear only when the item
 * carries that data. The adapter reads the list it was given and does not copy it, and addToList
 * appends to that same list. An attachment tap hands a full document address to the
 * LiveClassesViewListener. A quiz tap starts the quiz introduction screen, and a tap on the row
 * itself sends the row's adapter position to the OnCourseDetailClickListener.
 */
package com.telretix.app.liveClasses.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.listener.LiveClassesViewListener;
import com.telretix.app.liveClasses.model.LiveCourseTodayClassesItem;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class LiveClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor stores the caller's list object itself, so rows reflect changes made either
     * here through addToList or by the caller.
     */
    private List<LiveCourseTodayClassesItem> liveCourseTodayClassesItems;
    private OnCourseDetailClickListener listener;
    private LiveClassesViewListener liveClassesViewListener;
    private int mWidth;

    int all_class_start_pos = -1;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");


    boolean isAllClass;

    public LiveClassesAdapter(List<LiveCourseTodayClassesItem> liveCourseTodayClassesItems,
                              Context mContext, OnCourseDetailClickListener listener, int mWidth,
                              LiveClassesViewListener liveClassesViewListener) {
        this.mContext = mContext;
        this.liveCourseTodayClassesItems = liveCourseTodayClassesItems;
        this.liveClassesViewListener = liveClassesViewListener;
        this.listener = listener;
        this.mWidth = mWidth;
    }


    /**
     * Returning the position gives every row its own view type, so a holder made for one position
     * is only rebound to that same position. For example, row 5 has view type 5.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveClassesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_live_classes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveClassesAdapter.ViewHolder mHolder = (LiveClassesAdapter.ViewHolder) holder;

        mHolder.txtTitle.setText(liveCourseTodayClassesItems.get(position).getTitle());

        // Applied as default options for the thumbnail load below: the placeholder shows until the
        // image arrives, and the image is center-cropped to fill the view.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.live_classes_icon);
        requestOptions.centerCrop();


        // The thumbnail is requested only when a video id exists. The address is built from that
        // id, so a null id would otherwise produce a broken request.
        if (liveCourseTodayClassesItems.get(position).getVideoId() != null) {
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).
                    load("https://img.youtube.com/vi/" + liveCourseTodayClassesItems.get(position).getVideoId() + "/mqdefault.jpg").
                    into(mHolder.iv_youtube);
        }


        // Schedule date and time are joined with one space before formatting. For example, date D
        // and time T become "D T".
        String dateTimeString = DateFormatUtil.getFormattedDateUtil(liveCourseTodayClassesItems.get(position).getScheduleDate() + " " + liveCourseTodayClassesItems.get(position).getScheduleTime());


        mHolder.txtDescription.setText(dateTimeString);


        // Only the first row shows the header block. Every other row hides it with GONE, so it
        // takes no space.
        if (position == 0) {
            mHolder.header.setVisibility(View.VISIBLE);
        } else {
            mHolder.header.setVisibility(View.GONE);
        }


        // A null or empty attachment name hides the attachment button, so the click handler below
        // only runs for rows that have a file name.
        if (liveCourseTodayClassesItems.get(position).getAttachment_url() == null || liveCourseTodayClassesItems.get(position).getAttachment_url().isEmpty()) {
            mHolder.lt_attachment.setVisibility(View.GONE);
        } else {
            mHolder.lt_attachment.setVisibility(View.VISIBLE);
        }

        // A null or zero quiz id counts as no quiz. Checking null first keeps the comparison with
        // 0 from unboxing a null.
        if (liveCourseTodayClassesItems.get(position).getGetQuiz_id() == null || liveCourseTodayClassesItems.get(position).getGetQuiz_id() == 0) {
            mHolder.lt_quiz.setVisibility(View.GONE);
        } else {
            mHolder.lt_quiz.setVisibility(View.VISIBLE);
        }

        // Both click listeners capture the position passed to this bind, not the holder's current
        // position.
        mHolder.lt_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item stores only the file name, which is appended to a fixed base address
                // before it is passed on.
                String attachment = "https://files.example/prod/docs/livecourses/" + liveCourseTodayClassesItems.get(position).getAttachment_url();
                liveClassesViewListener.viewLiveClassesDoc(attachment);
            }
        });

        mHolder.lt_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent quizIntent = new Intent(mContext, QuizIntroductionActivity.class);
                Log.d("on click", "onClick: " + liveCourseTodayClassesItems.get(position).getGetQuiz_id());
                // The id is turned into text and parsed back to an int, so 42 becomes "42" and
                // then 42 again. The quiz screen also receives FROM_QUIZ_LIST set to true.
                quizIntent.putExtra("QUIZ_ID", Integer.parseInt(liveCourseTodayClassesItems.get(position).getGetQuiz_id() + ""));

                quizIntent.putExtra("FROM_QUIZ_LIST", true);
                mContext.startActivity(quizIntent);

            }
        });

        // Rows alternate in color: even positions are grey and odd ones are white. For example,
        // position 3 gives 3 % 2 = 1, so that row is white.
        if (position % 2 == 0) {
            mHolder.liveContainer.setBackgroundColor(mContext.getResources().getColor(R.color.mine_custom_light_grey));
        } else {
            mHolder.liveContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return liveCourseTodayClassesItems.size();
    }

    /**
     * Appends to the shared list without notifying, so the caller must call a notify method before
     * the new rows appear.
     */
    public void addToList(List<LiveCourseTodayClassesItem> myList) {
        liveCourseTodayClassesItems.addAll(myList);
    }


    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout header, lt_quiz, lt_attachment;
        private ImageView iv_youtube;
        private TextView txtTitle, txtDescription;
        private RelativeLayout liveContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            header = (LinearLayout) itemView.findViewById(R.id.header);
            iv_youtube = (ImageView) itemView.findViewById(R.id.iv_youtube);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_youtube_class_title);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            lt_quiz = (LinearLayout) itemView.findViewById(R.id.lt_quiz);
            lt_attachment = (LinearLayout) itemView.findViewById(R.id.lt_attachment);
            liveContainer = (RelativeLayout) itemView.findViewById(R.id.live_container);
        }

        @Override
        public void onClick(View view) {
            // With no listener, a row tap does nothing. The position sent is the holder's current
            // adapter position, which can be RecyclerView.NO_POSITION while the list is changing.
            if (listener != null) {
                listener.onCourseClick(getAdapterPosition());
            }
        }
    }
}
