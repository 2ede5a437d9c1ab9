/*
 * Binds each RecentlyAddedCourses entry into a course card. The name and a drawable resource id
 * come from the entry, while the teacher, rating, count and prices are fixed literals. One
 * ViewHolder is made per row from row_item_recent_added_course1; it looks up its views once and
 * sends any tap on the row to the HomeRecentlyAddedListener. The callback carries no position, so
 * the receiver can't tell which row was tapped.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.home.response.RecentlyAddedCourses;

import java.util.List;

public class HomeRecentlyAddedCourseAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * May be null; a tap is then ignored by the null check in the holder's onClick.
     */
    private HomeRecentlyAddedListener mHomeRecentlyAddedListener;
    /**
     * The adapter keeps the caller's list itself, not a copy, and reads it live in each bind and
     * in getItemCount, so the caller must notify the adapter after changing it.
     */
    private List<RecentlyAddedCourses> mMenuViewModel;
    private Context mContext;


    public HomeRecentlyAddedCourseAdapter1(List<RecentlyAddedCourses> mMenuViewModel, Context context, HomeRecentlyAddedListener homeRecentlyAddedListener) {
        this.mContext = context;
        this.mMenuViewModel = mMenuViewModel;
        this.mHomeRecentlyAddedListener = homeRecentlyAddedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_recent_added_course1, parent, false);
        return new HomeRecentlyAddedCourseAdapter1.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeRecentlyAddedCourseAdapter1.ViewHolder holder = (HomeRecentlyAddedCourseAdapter1.ViewHolder) viewHolder;
        holder.tvCourseName.setText(mMenuViewModel.get(position).getName());
        // getResId is boxed into an Integer so that Glide treats it as an Android resource id to
        // load, not as a URL or file path.
        Glide.with(mContext).load(Integer.valueOf(mMenuViewModel.get(position).getResId())).into(holder.imageViewFeature);

        holder.tvTeacherName.setText("Swami Vivekananda");

        // These values are not read from the entry, so every row shows the same 3.4 stars and the
        // same count text.
        holder.rbCourseRating.setRating(3.4f);
        holder.tvRating.setText("(2510)");

        // The rupee symbol comes from a string resource and is put before the literal amount,
        // giving the symbol followed by 1200.
        holder.tvOfferPrice.setText(mContext.getString(R.string.rupee_symbol) + "1200");
        if (holder.tvOriginalPrice != null) {
            holder.tvOriginalPrice.setText(mContext.getString(R.string.rupee_symbol) + "1500");
            holder.tvOriginalPrice.setPaintFlags(holder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return mMenuViewModel.size();
    }


    protected class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageViewFeature;
        private TextView tvCourseName, tvTeacherName, tvOriginalPrice, tvRating, tvOfferPrice;
        private RatingBar rbCourseRating;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            itemView.setOnClickListener(this);
            imageViewFeature = view.findViewById(R.id.iv_youtube);
            tvCourseName = view.findViewById(R.id.tv_youtube_class_title);
            tvTeacherName =  view.findViewById(R.id.tv_time_remaining);
            rbCourseRating =  view.findViewById(R.id.rb_popular);
            tvRating =view.findViewById(R.id.tv_popular_rating);
            tvOfferPrice =  view.findViewById(R.id.tv_popular_original_price);
        }


        @Override
        public void onClick(View v) {
            if (mHomeRecentlyAddedListener != null) {
                mHomeRecentlyAddedListener.onHomeRecentlyAddedTapped();
            }
        }
    }


    /**
     * Implemented by the owner of the list to react to a tap on any recently added course card.
     */
    public interface HomeRecentlyAddedListener {
        public void onHomeRecentlyAddedTapped();
    }
}
