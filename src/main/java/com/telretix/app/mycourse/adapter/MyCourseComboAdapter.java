/*
 * Binds rows that each show two course cards plus a combined price pair, all filled from one
 * RecentlyAddedCourses entry. Both cards take that entry's name and image; the teacher label,
 * ratings, review count and prices are fixed values. A tap anywhere on a row calls
 * MyCourseComboListener.onComboTapped, with no position or item passed.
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

public class MyCourseComboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source list; its size sets the row count and each position supplies the name and image for
     * both cards in that row.
     */
    private List<RecentlyAddedCourses> mMenuViewModel;
    private Context mContext;
    /**
     * May be null; taps are then ignored.
     */
    private MyCourseComboListener mMyCourseComboListener;

    public MyCourseComboAdapter(List<RecentlyAddedCourses> menuViewModel, Context context, MyCourseComboListener myCourseComboListener) {
        this.mContext = context;
        this.mMenuViewModel = menuViewModel;
        this.mMyCourseComboListener = myCourseComboListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_course_combo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // First card: the course name and image come from the list entry, and the other fields are
        // fixed.
        viewHolder.tvCourseName.setText(mMenuViewModel.get(position).getName());
        Glide.with(mContext).load(mMenuViewModel.get(position).getResId()).into(viewHolder.imageViewFeature);
        viewHolder.tvTeacherName.setText("Swami Vivekananda");
        viewHolder.rbCourseRating.setRating(3.4f);
        viewHolder.tvRating.setText("(2510)");
        viewHolder.tvOfferPrice.setText(mContext.getString(R.string.rupee_symbol) + "1200");
        viewHolder.tvOriginalPrice.setText(mContext.getString(R.string.rupee_symbol) + "1500");
        // OR-ing the strike-through flag into the current paint flags keeps any flags already set
        // while crossing out the original price.
        viewHolder.tvOriginalPrice.setPaintFlags(viewHolder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Second card repeats the same entry's name and image, with a rating of 4 instead of 3.4.
        viewHolder.tvCourseName1.setText(mMenuViewModel.get(position).getName());
        Glide.with(mContext).load(mMenuViewModel.get(position).getResId()).into(viewHolder.imageViewFeature1);
        viewHolder.tvTeacherName1.setText("Swami Vivekananda");
        viewHolder.rbCourseRating1.setRating(4);
        viewHolder.tvRating1.setText("(2510)");
        viewHolder.tvOfferPrice1.setText(mContext.getString(R.string.rupee_symbol) + "1200");
        viewHolder.tvOriginalPrice1.setText(mContext.getString(R.string.rupee_symbol) + "1500");
        viewHolder.tvOriginalPrice1.setPaintFlags(viewHolder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Third price pair shows the combined offer and original price for the row.
        viewHolder.tvOfferPrice2.setText(mContext.getString(R.string.rupee_symbol) + "2000");
        viewHolder.tvOriginalPrice2.setText(mContext.getString(R.string.rupee_symbol) + "3000");
        viewHolder.tvOriginalPrice2.setPaintFlags(viewHolder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    public int getItemCount() {
        return mMenuViewModel.size();
    }

    /**
     * Holds the views of both cards and the shared price pair; the whole row is the click target.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvCourseName, tvTeacherName, tvRating, tvOfferPrice, tvOriginalPrice, tvCourseName1,
                tvTeacherName1, tvRating1, tvOfferPrice1, tvOriginalPrice1, tvOriginalPrice2, tvOfferPrice2;
        private ImageView imageViewFeature, imageViewFeature1;
        private RatingBar rbCourseRating, rbCourseRating1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            // Views whose ids end in 1 fill the first card.
            imageViewFeature = itemView.findViewById(R.id.iv_offer1);
            tvCourseName = itemView.findViewById(R.id.tv_offer_name1);
            tvTeacherName = itemView.findViewById(R.id.tv_offer_teacher1);
            rbCourseRating = itemView.findViewById(R.id.rb_offer1);
            tvRating = itemView.findViewById(R.id.tv_recent_rating_offer1);
            tvOfferPrice = itemView.findViewById(R.id.tv_recent_offer_price1);
            tvOriginalPrice = itemView.findViewById(R.id.tv_recent_original_price1);

            // Views whose ids end in 2 fill the second card.
            imageViewFeature1 = itemView.findViewById(R.id.iv_offer2);
            tvCourseName1 = itemView.findViewById(R.id.tv_offer_name2);
            tvTeacherName1 = itemView.findViewById(R.id.tv_offer_teacher2);
            rbCourseRating1 = itemView.findViewById(R.id.rb_offer2);
            tvRating1 = itemView.findViewById(R.id.tv_recent_rating_offer2);
            tvOfferPrice1 = itemView.findViewById(R.id.tv_recent_offer_price2);
            tvOriginalPrice1 = itemView.findViewById(R.id.tv_recent_original_price2);

            // Price views without a suffix hold the combined price pair.
            tvOfferPrice2 = itemView.findViewById(R.id.tv_recent_offer_price);
            tvOriginalPrice2 = itemView.findViewById(R.id.tv_recent_original_price);

        }

        @Override
        public void onClick(View view) {
            // Only the fact of a tap is reported; the listener cannot tell which row or card was
            // tapped.
            if (mMyCourseComboListener != null) {
                mMyCourseComboListener.onComboTapped();
            }
        }
    }

    /**
     * Implemented by the host to react to a tap on any combo row.
     */
    public interface MyCourseComboListener {
        void onComboTapped();
    }
}
