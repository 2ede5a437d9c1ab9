/*
 * Shows course search results, each row with an image, course name, author name, a rating bar and
 * a price label, and reports the course id of a tapped row to an OnCourseDetailClickListener. The
 * list passed to the constructor is held and changed in place: addCourseToList replaces its
 * contents and clearCourse empties it, and each call is followed by a full redraw.
 */
package com.telretix.app.ui.adapter;

import android.content.Context;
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
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.response.search.CourseDatum;

import java.util.List;

public class SearchCourseAdapter extends RecyclerView.Adapter<SearchCourseAdapter.SearchViewHolder> {

    private List<CourseDatum> mCourseList;
    private Context mContext;
    private OnCourseDetailClickListener mOnCourseDetailClickListener;

    public SearchCourseAdapter(Context context, List<CourseDatum> list, OnCourseDetailClickListener listener) {
        mContext = context;
        mCourseList = list;
        mOnCourseDetailClickListener = listener;
    }

    /**
     * Clears before copying, so the argument must be a different list object from the one held.
     */
    public void addCourseToList(List<CourseDatum> list) {
        mCourseList.clear();
        mCourseList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearCourse() {
        mCourseList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new SearchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // Every holder bound here is marked non-recyclable, so RecyclerView inflates fresh rows
        // instead of reusing this one after it scrolls away.
        holder.setIsRecyclable(false);
        // The image field is appended to a fixed course image base path.
        String imageUrl = "https://cdn.example/prod/images/courses/" + mCourseList.get(position).getImage();
            Glide.with(mContext).load(imageUrl).into(holder.imageViewNewPic);

        holder.textTitle.setText(mCourseList.get(position).getCourseName());
        holder.textDescription.setText(mCourseList.get(position).getAuthor().getName());
        // Same fixed rating is shown for every course
        float rating = (float) 3.4;
        holder.rbCourseRating.setRating(rating);

        // Price text is picked in this order: a payment mode of "Free" in any letter case shows
        // Free; otherwise a non-null amount such as "499" shows as the rupee symbol, a space and
        // 499; otherwise the label is set to an empty string. The payment mode must not be null,
        // because equalsIgnoreCase is called on it.
        String paymentMode = mCourseList.get(position).getPaymentMode();
          String price = "";
        if (paymentMode.equalsIgnoreCase("Free")) {
            price = "Free";

        } else if(mCourseList.get(position).getAmount() != null) {
             price = mContext.getString(R.string.rupee_symbol) + " " + mCourseList.get(position).getAmount();
        }
        holder.tvOfferPrice.setText(price);



    }


    @Override
    public int getItemCount() {
        return mCourseList.size();
    }


    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textTitle, textDescription;
        ImageView imageViewNewPic;
        private RatingBar rbCourseRating;
        private TextView tvOfferPrice;

        public SearchViewHolder(View view) {
            super(view);

            // The whole row is the click target, not a separate action view inside it.
            view.setOnClickListener(this);

            textTitle = view.findViewById(R.id.tv_search_name);
            textDescription = view.findViewById(R.id.tv_search_description);
            imageViewNewPic = view.findViewById(R.id.iv_search);
            rbCourseRating = view.findViewById(R.id.rb_search_popular);
            tvOfferPrice = view.findViewById(R.id.tv_search_price);
        }

        @Override
        public void onClick(View view) {

            if (mOnCourseDetailClickListener != null) {
                mOnCourseDetailClickListener.onCourseClick(mCourseList.get(getAdapterPosition()).getId());
            }

        }
    }

}
