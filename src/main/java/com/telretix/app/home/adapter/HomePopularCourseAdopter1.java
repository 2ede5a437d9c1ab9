/*
 * Binds the same popular-course data into a compact row layout, adding a numeric rating label next
 * to the stars and a free label for courses that are not paid. The caller's list is held by
 * reference, addToList appends to it, onBindViewHolder reads the item at each position, and a row
 * tap hands that item's id to the click listener.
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
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.presenter.OnCourseDetailClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class HomePopularCourseAdopter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PopularCoursesDatum> mPopularCourseList;
    private Context mContext;
    private OnCourseDetailClickListener mOnCourseDetailClickListener;
    private int mWidth;

    public HomePopularCourseAdopter1(List<PopularCoursesDatum> mPopularCourseList, Context context, OnCourseDetailClickListener courseDetailClickListener, int width) {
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
     * Grows the shared list without a change notification; RecyclerView shows the new rows only
     * after a notify call.
     */
    public void addToList(List<PopularCoursesDatum> popularCoursesModelList){
        mPopularCourseList.addAll(popularCoursesModelList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCourseName.setText(mPopularCourseList.get(position).getCourseName());

        RequestOptions options = new RequestOptions();
        options.circleCrop();
        // The image path is appended to a fixed course-image base URL and Glide circle-crops the
        // result.
        Glide.with(mContext).setDefaultRequestOptions(options).load("https://media.example/prod/images/courses/"+mPopularCourseList.get(position).getImage()).into(viewHolder.imageViewFeature);
        viewHolder.tvTeacherName.setText(mPopularCourseList.get(position).getAuthor().getName());
        // Starts at five stars when no aggregate exists; the first aggregate string replaces it,
        // and a non-numeric one throws NumberFormatException.
        float rating=5;
        if(mPopularCourseList.get(position).getAvgRating()!=null && mPopularCourseList.get(position).getAvgRating().size()>0){
            String ratingStr=mPopularCourseList.get(position).getAvgRating().get(0).getAggregate();
            rating=Float.parseFloat(ratingStr);

        }
        // The pattern #.# keeps at most one decimal and drops a trailing zero: the default 5
        // prints "5", and an aggregate of 3.67 prints "3.7".
        viewHolder.tvRating.setText(String.valueOf(new DecimalFormat("#.#").format(rating)));
        viewHolder.rbCourseRating.setRating(rating);

        // Three outcomes: paid with an amount shows the rupee_symbol string plus the amount, paid
        // with a null amount clears the text, and any other mode shows the free string. Every
        // branch sets the text, so a recycled row never keeps a previous price.
        if(mPopularCourseList.get(position).getPaymentMode().equals("paid")){
            if(mPopularCourseList.get(position).getAmount()!=null){
                viewHolder.tvOfferPrice.setText(mContext.getString(R.string.rupee_symbol)+ mPopularCourseList.get(position).getAmount());

            } else {
                viewHolder.tvOfferPrice.setText("");
            }
        }else {
            viewHolder.tvOfferPrice.setText(mContext.getString(R.string.free));
        }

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

        /**
         * Views are looked up once per holder and reused on every rebind instead of being searched
         * on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            cardView=itemView.findViewById(R.id.card_row);
            imageViewFeature=itemView.findViewById(R.id.iv_youtube);
            tvCourseName= itemView.findViewById(R.id.tv_youtube_class_title);
            tvTeacherName=itemView.findViewById(R.id.tv_time_remaining);
            rbCourseRating=itemView.findViewById(R.id.rb_popular);
            tvRating=itemView.findViewById(R.id.tv_popular_rating);

            tvOfferPrice=itemView.findViewById(R.id.tv_popular_original_price);
        }

        @Override
        public void onClick(View view) {
            // The id comes from the adapter position at tap time, not from the position the row
            // had when it was bound.
            if (mOnCourseDetailClickListener != null) {
                mOnCourseDetailClickListener.onCourseClick(
                        mPopularCourseList.get(getAdapterPosition()).getId());
            }
        }
    }
}
