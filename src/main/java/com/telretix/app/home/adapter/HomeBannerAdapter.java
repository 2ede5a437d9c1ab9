/*
 * Shows home banners as a RecyclerView list, each row with a heading, a sub-heading and an image
 * that Glide loads from the fixed banner image path plus the banner's image name. Tapping a row
 * parses that banner's url into an integer course id and passes it to the course-detail listener.
 * The banner list is held by reference and shared with the caller, so appended items appear only
 * after the caller notifies the adapter.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.home.response.banner.HomeBanner;
import com.telretix.app.presenter.OnCourseDetailClickListener;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.TextViewHolder> {

    private Context mContext;
    private List<HomeBanner> mHomeBannerList;
    private OnCourseDetailClickListener mOnCourseDetailClickListener;

    public HomeBannerAdapter(Context context, List<HomeBanner> homeBannerList, OnCourseDetailClickListener onCourseDetailClickListener) {
        this.mContext = context;
        this.mHomeBannerList = homeBannerList;
        this.mOnCourseDetailClickListener = onCourseDetailClickListener;
    }

    /**
     * Appends to the shared list without notifying the RecyclerView, so a notify call must follow
     * or the new banners stay hidden while getItemCount already counts them.
     */
    public void addToList(List<HomeBanner> homeCouponData) {
        mHomeBannerList.addAll(homeCouponData);
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new TextViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_banner, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder textViewHolder, final int position) {

        // Sets the TextView's contents
        textViewHolder.mDealNameTextView.setText(mHomeBannerList.get(position).getContent());
        textViewHolder.mDealExpireDateTextView.setText(mHomeBannerList.get(position).getSubContent());
        // Glide ties the request to mContext's lifecycle and, because a recycled holder reuses its
        // ImageView, cancels any load still pending there for the previous banner.
        Glide.with(mContext)
                .load("https://media.example/prod/images/banners/" + mHomeBannerList.get(position).getImage())
                .into(textViewHolder.mImageView);

    }

    @Override
    public int getItemCount() {

        return mHomeBannerList.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mDealNameTextView;
        TextView mDealExpireDateTextView;
        ImageView mImageView;

        public TextViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            mDealNameTextView = v.findViewById(R.id.text_header);
            mDealExpireDateTextView = v.findViewById(R.id.text_sub_header);
            mImageView = v.findViewById(R.id.image_view);
        }

        @Override
        public void onClick(View view) {

            // Integer.parseInt throws NumberFormatException for a url such as "abc", while a url
            // of "42" opens course 42.
            if (null != mOnCourseDetailClickListener) {
                // The banner's url holds the id of the course to open
                mOnCourseDetailClickListener.onCourseClick(Integer.parseInt(mHomeBannerList.get(getAdapterPosition()).getUrl()));
            }
        }
    }

}
