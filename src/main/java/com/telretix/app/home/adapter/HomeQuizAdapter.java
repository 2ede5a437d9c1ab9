/*
 * Lists quizzes in the compact row layout also used for courses, reusing its title and subtitle
 * views and hiding the rating and price views. Each bind chooses between a bundled quiz icon and a
 * remotely loaded image according to a remote config flag. The list is held by reference,
 * addToList grows it, and a row tap sends the item's id through the course-detail click listener.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.search.QuizDatum;

import java.util.List;

public class HomeQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list of quizzes, not copied and indexed directly by row position.
     */
    private List<QuizDatum> mPopularCourseList;
    private Context mContext;
    private OnCourseDetailClickListener mOnCourseDetailClickListener;
    private int mWidth;

    public HomeQuizAdapter(List<QuizDatum> mPopularCourseList, Context context, OnCourseDetailClickListener courseDetailClickListener, int width) {
        mContext = context;
        this.mPopularCourseList = mPopularCourseList;
        mOnCourseDetailClickListener = courseDetailClickListener;
        mWidth = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_recent_added_course1, parent, false));
    }

    /**
     * Appends to the shared list without a change notification; new rows appear only after a
     * notify call.
     */
    public void addToList(List<QuizDatum> list){
        mPopularCourseList.addAll(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCourseName.setText(mPopularCourseList.get(position).getTitle());

        RequestOptions options = new RequestOptions();
        options.circleCrop();

        // The remote config flag is read on each bind; when it is set the row shows the bundled
        // ic_quiz drawable and no image request is made.
        if (RemoteConfig.getSet_default_quiz_image()) {
            viewHolder.imageViewFeature.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_quiz));
        } else {
            // Otherwise the quiz's image path is appended to a fixed quiz-image base URL and Glide
            // circle-crops the picture.
            Glide.with(mContext).setDefaultRequestOptions(options).load("https://media.example/prod/images/quizzes/" + mPopularCourseList.get(position).getImage()).into(viewHolder.imageViewFeature);
        }

        // These three views are set to GONE on every bind and nothing here makes them visible
        // again, so quiz rows show no rating or price.
        viewHolder.tvRating.setVisibility(View.GONE);
        viewHolder.rbCourseRating.setVisibility(View.GONE);
        viewHolder.tvOfferPrice.setVisibility(View.GONE);
        // The subtitle shows the questions string, a space, then the item's duration value; a
        // duration of 10 gives the label followed by " 10".
        viewHolder.tvTeacherName.setText(mContext.getText(R.string.questions)+" "+mPopularCourseList.get(position).getDuration());

    }

    @Override
    public int getItemCount() {
        return mPopularCourseList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvOriginalPrice;
        private CardView cardView;
        private ImageView imageViewFeature;
        private TextView tvCourseName;
        private TextView tvTeacherName;
        private RatingBar rbCourseRating;
        private TextView tvRating;
        private TextView tvOfferPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewFeature=itemView.findViewById(R.id.iv_youtube);
            tvCourseName= itemView.findViewById(R.id.tv_youtube_class_title);
            tvTeacherName=itemView.findViewById(R.id.tv_time_remaining);
            rbCourseRating=itemView.findViewById(R.id.rb_popular);
            tvRating=itemView.findViewById(R.id.tv_popular_rating);
            tvOfferPrice=itemView.findViewById(R.id.tv_popular_original_price);
        }

        @Override
        public void onClick(View view) {
            // The id is taken from the adapter position at tap time, so it matches the row the
            // user touched.
            if (mOnCourseDetailClickListener != null) {
                mOnCourseDetailClickListener.onCourseClick(
                        mPopularCourseList.get(getAdapterPosition()).getId());
            }
        }
    }
}
