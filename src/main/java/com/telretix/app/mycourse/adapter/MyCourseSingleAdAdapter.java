/*
 * Binds one course card per RecentlyAddedCourses entry, taking the name and image from the entry
 * and using fixed values for the teacher, rating, review count and prices. Each row is clickable
 * and reports taps through MyCourseSingleListener.onSingleAddTapped without saying which row was
 * tapped.
 */
package com.telretix.app.mycourse.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.home.response.RecentlyAddedCourses;

import java.util.List;

public class MyCourseSingleAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Each entry becomes one row; its size is the item count.
     */
    private List<RecentlyAddedCourses> mMenuViewModel;
    private Context mContext;
    /**
     * May be null, in which case row taps do nothing.
     */
    private MyCourseSingleListener mMyCourseSingleListener;

    public MyCourseSingleAdAdapter(List<RecentlyAddedCourses> menuViewModel, Context context, MyCourseSingleListener myCourseSingleListener) {
        this.mContext = context;
        this.mMenuViewModel = menuViewModel;
        this.mMyCourseSingleListener = myCourseSingleListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_course_single, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // Only the name and image depend on the entry; the remaining fields get the same fixed
        // values on every row.
        viewHolder.tvCourseName.setText(mMenuViewModel.get(position).getName());
        Glide.with(mContext).load(mMenuViewModel.get(position).getResId()).into(viewHolder.imageViewFeature);
        viewHolder.tvTeacherName.setText("Swami Vivekananda");
        viewHolder.rbCourseRating.setRating(3.4f);
        viewHolder.tvRating.setText("(2510)");
        viewHolder.tvOfferPrice.setText(mContext.getString(R.string.rupee_symbol) + "1200");
        viewHolder.tvOriginalPrice.setText(mContext.getString(R.string.rupee_symbol) + "1500");
        // Adds strike-through to the existing paint flags so the original price shows crossed out
        // next to the offer price.
        viewHolder.tvOriginalPrice.setPaintFlags(viewHolder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    public int getItemCount() {
        return mMenuViewModel.size();
    }

    /**
     * Caches the card's views and makes the whole row the click target.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvCourseName, tvTeacherName, tvRating, tvOfferPrice, tvOriginalPrice;
        private ImageView imageViewFeature;
        private RatingBar rbCourseRating;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            imageViewFeature = itemView.findViewById(R.id.iv_popular);
            tvCourseName = itemView.findViewById(R.id.tv_popular_course_name);
            tvTeacherName = itemView.findViewById(R.id.tv_popular_teacher_name);
            rbCourseRating = itemView.findViewById(R.id.rb_popular);
            tvRating = itemView.findViewById(R.id.tv_popular_rating);
            tvOfferPrice = itemView.findViewById(R.id.tv_popular_offer_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_popular_original_price);

        }

        @Override
        public void onClick(View view) {
            // The callback gets no arguments, so every row produces the same event.
            if (mMyCourseSingleListener != null) {
                mMyCourseSingleListener.onSingleAddTapped();
            }
        }
    }

    /**
     * Implemented by the host to react to a tap on any single-course row.
     */
    public interface MyCourseSingleListener {
        void onSingleAddTapped();
    }
}
