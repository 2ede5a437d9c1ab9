/*
 * Shows a list of FollowModel entries, one row each; binding sets only the name text. The
 * constructor's fullScreen flag picks one of two row layouts for every holder. clearlist and
 * removeItem change the shared list and then refresh the whole view. Click handling is declared
 * through the OnclickListerner interface, whose callbacks take a position and an
 * AuthorDetailModel.
 */
package com.telretix.app.forum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Teacher.Model.AuthorDetailModel;
import com.telretix.app.forum.model.FollowModel;

import java.util.List;

public class FollowUserAdopter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {


    private Context mContext;
    private List<FollowModel> mPopularCourseList;
    private OnclickListerner onclickListerner;
    /**
     * isFullScreenView is fixed at construction and read in onCreateViewHolder; isHomeScreen is
     * stored alongside it.
     */
    private boolean isHomeScreen, isFullScreenView;
    /**
     * Starts as false and changes only through setUnFollowScreen.
     */
    private boolean isUnFollowScreen = false;

    /**
     * The Boolean parameters are unboxed into boolean fields, so passing null for fullScreen or
     * isHomeScreen throws.
     */
    public FollowUserAdopter(Boolean fullScreen, List<FollowModel> popularCourseList, Context context, OnclickListerner onclickListerner, Boolean isHomeScreen) {
        this.mContext = context;
        this.mPopularCourseList = popularCourseList;
        this.onclickListerner = onclickListerner;
        this.isHomeScreen = isHomeScreen;
        this.isFullScreenView = fullScreen;
    }

    public void setUnFollowScreen(boolean isUnFollowScreen) {
        this.isUnFollowScreen = isUnFollowScreen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen for the whole adapter, not per row: follow_item_full_screen_view
        // when fullScreen was true, follow_item_view otherwise. The holder looks its views up in
        // whichever layout was used.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(isFullScreenView ? R.layout.follow_item_full_screen_view : R.layout.follow_item_view, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default, so all rows share one view type.
        return super.getItemViewType(position);
    }

    /**
     * Empties the caller's own list, not a copy, then redraws every row.
     */
    public void clearlist() {
        mPopularCourseList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the argument from the shared list and redraws every row;
     * when nothing matches, the list stays the same but the refresh still happens.
     */
    public void removeItem(AuthorDetailModel model) {
        mPopularCourseList.remove(model);
        notifyDataSetChanged();
    }


    /**
     * The cast relies on onCreateViewHolder returning only the inner ViewHolder; only the name is
     * set, and the other views keep what the layout gives them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tvCourseName.setText(mPopularCourseList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mPopularCourseList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvOriginalPrice;
        private CardView cardView;
        private ImageView imageViewFeature;
        private TextView tvCourseName,studentCount;
        private TextView tvTeacherName;
        private RatingBar rbCourseRating;
        private TextView tvRating;
        private TextView tvOfferPrice;
        private ProgressBar progressBar;
        private TextView followBtn;

        /**
         * Registers the holder itself as the row's click listener and caches the row's views; the
         * casts assume those widget types in both row layouts.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            cardView = (CardView) itemView.findViewById(R.id.card_row);
            imageViewFeature = (ImageView) itemView.findViewById(R.id.iv_youtube);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_youtube_class_title);
            tvTeacherName = (TextView) itemView.findViewById(R.id.tv_time_remaining);
            rbCourseRating = (RatingBar) itemView.findViewById(R.id.rb_popular);
            tvRating = (TextView) itemView.findViewById(R.id.tv_popular_rating);
            tvOfferPrice = (TextView) itemView.findViewById(R.id.tv_popular_original_price);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            followBtn = (TextView) itemView.findViewById(R.id.follow_btn);
            studentCount = (TextView) itemView.findViewById(R.id.students_count);
        }

        @Override
        public void onClick(View v) {

        }


    }

    /**
     * Callbacks for a card click and a general click, each given a position and an
     * AuthorDetailModel.
     */
    public interface OnclickListerner {
        void onCardClick(Integer position, AuthorDetailModel model);
        void Onclick(Integer position, AuthorDetailModel model);
    }
}
