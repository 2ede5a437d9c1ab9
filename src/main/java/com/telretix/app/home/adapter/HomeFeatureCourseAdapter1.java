/*
 * Shows the same featured course data as the other featured adapter but in the
 * row_item_recent_added_course1 layout. It places the course name in that layout's title view, the
 * author's name in its tv_time_remaining view and the image that Glide loads from the course image
 * path. A tap on a row calls onHomeFeatureCourseTapped with no position or course. The list is
 * held by reference and addToList does not notify, so the caller must notify the adapter after
 * appending.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.home.response.featured.FeaturedCoursesDatum;

import java.util.List;

public class HomeFeatureCourseAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<FeaturedCoursesDatum> mMenuViewModel;
    private HomeFeatureCourseListener mHomeRecentlyAddedListener;

    public HomeFeatureCourseAdapter1(List<FeaturedCoursesDatum> mMenuViewModel,
                                    Context mContext, HomeFeatureCourseListener listener) {
        this.mContext = mContext;
        this.mMenuViewModel = mMenuViewModel;
        this.mHomeRecentlyAddedListener = listener;
    }

    public void addToList(List<FeaturedCoursesDatum> featureList) {
        mMenuViewModel.addAll(featureList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_item_recent_added_course1,
                parent,
                false
        );

        return new ViewHolder(rootView);

    }

    /**
     * The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvCourseName.setText(mMenuViewModel.get(position).getCourseName());
        // Glide cancels any load still pending on a recycled ImageView before starting this one,
        // so a fast scroll does not leave the previous course's image in place.
        Glide.with(mContext)
                .load("https://media.example/prod/images/courses/" + mMenuViewModel.get(position).getImage())
                .into(viewHolder.imageViewFeature);

        // A datum whose getAuthor() returns null throws NullPointerException here.
        viewHolder.tvTeacherName.setText(mMenuViewModel.get(position).getAuthor().getName());

    }

    @Override
    public int getItemCount() {

        return mMenuViewModel.size();

    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageViewFeature;
        private TextView tvCourseName;
        private TextView tvTeacherName;
        private RatingBar rbCourseRating;
        private TextView tvRating;
        private TextView tvOfferPrice,tvOriginalPrice;

        /**
         * View ids come from the recent-added layout, so field names do not match their views:
         * tvTeacherName is bound to tv_time_remaining and tvOfferPrice to
         * tv_popular_original_price.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewFeature = (ImageView) itemView.findViewById(R.id.iv_youtube);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_youtube_class_title);
            tvTeacherName = (TextView) itemView.findViewById(R.id.tv_time_remaining);
            rbCourseRating = (RatingBar) itemView.findViewById(R.id.rb_popular);
            tvRating = (TextView) itemView.findViewById(R.id.tv_popular_rating);
            tvOfferPrice = (TextView) itemView.findViewById(R.id.tv_popular_original_price);

        }

        @Override
        public void onClick(View view) {

            if (null != mHomeRecentlyAddedListener) {
                // Notify the active listener that a course was tapped
                mHomeRecentlyAddedListener.onHomeFeatureCourseTapped();
            }



        }
    }

    /**
     * This is declared separately from the other featured adapter's listener even though it has
     * the same single method, so one class must implement both interfaces to serve both adapters.
     */
    public interface HomeFeatureCourseListener {
        void onHomeFeatureCourseTapped();
    }
}
