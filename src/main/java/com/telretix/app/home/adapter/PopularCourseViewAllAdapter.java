/*
 * Lists popular courses on a view-all screen: each row shows a remote image, the course name, the
 * author name, a rating bar and either a price or a free label. The adapter works on the list
 * object passed to its constructor. addToList and addToEmptyList clear or refill that same object
 * and then redraw every row, so the caller's list changes along with them. A tap reads the
 * holder's current adapter position, looks up that course and passes its id to
 * OnCourseDetailClickListener.
 */
package com.telretix.app.home.adapter;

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
import com.telretix.app.home.response.popular.PopularCoursesAvgRating;
import com.telretix.app.home.response.popular.PopularCoursesDatum;
import com.telretix.app.presenter.OnCourseDetailClickListener;

import java.util.List;

public class PopularCourseViewAllAdapter extends RecyclerView.Adapter<PopularCourseViewAllAdapter.ViewAllViewHolder> {
    private Context mContext;
    private List<PopularCoursesDatum> mPopularCourseList;
    private OnCourseDetailClickListener mOnCourseDetailClickListener;

    public PopularCourseViewAllAdapter(Context context, List<PopularCoursesDatum> popularCourses, OnCourseDetailClickListener onCourseClickListener) {
        this.mContext = context;
        this.mPopularCourseList = popularCourses;
        this.mOnCourseDetailClickListener = onCourseClickListener;
    }

    /**
     * Clears first, so a list of 3 shown items given 5 new ones ends with 5, not 8. The argument
     * must be a different list object: if it were the same one, clear() would empty it before
     * addAll copies from it.
     */
    public void addToList(List<PopularCoursesDatum> popularCourses) {
        mPopularCourseList.clear();
        this.mPopularCourseList.addAll(popularCourses);
        notifyDataSetChanged();
    }

    /**
     * Leaves the shared list empty, so getItemCount returns 0 and the RecyclerView shows no rows.
     */
    public void addToEmptyList() {
        mPopularCourseList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewAllViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewAllViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_view_all, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAllViewHolder viewAllViewHolder, int position) {
        // The holder is kept out of the recycled pool, so rows scrolled into view get freshly
        // inflated holders instead of reused ones.
        viewAllViewHolder.setIsRecyclable(false);
        // The file name from getImage is joined to a fixed base path; a null name turns into the
        // text null at the end of the URL.
        String imageUrl = "https://media.example/prod/images/courses/" + mPopularCourseList.get(position).getImage();
        Glide.with(mContext)
                .load(imageUrl)
                .into(viewAllViewHolder.imageViewNewPic);
        viewAllViewHolder.textTitle.setText(mPopularCourseList.get(position).getCourseName());
        viewAllViewHolder.textDescription.setText(mPopularCourseList.get(position).getAuthor().getName());
        // The aggregate is parsed but not shown; the bar always displays 5 stars
        if (mPopularCourseList.get(position).getAvgRating() != null && mPopularCourseList.get(position).getAvgRating().size() > 0) {
            // parseFloat throws NumberFormatException for a non-numeric aggregate and
            // NullPointerException for a null one, so such a value makes the bind fail even though
            // the result is thrown away.
            Float.parseFloat(((PopularCoursesAvgRating) mPopularCourseList.get(position).getAvgRating().get(0)).getAggregate());
        }

        viewAllViewHolder.rbCourseRating.setRating(5);

        // Only the exact lowercase string paid counts as paid; any other mode, such as Paid, shows
        // the free label. For example, a paid course with amount 499 shows the rupee symbol
        // followed by 499, and a paid course with no amount shows empty text.
        if (mPopularCourseList.get(position).getPaymentMode().equals("paid")) {
            if (mPopularCourseList.get(position).getAmount() != null) {
                viewAllViewHolder.tvOfferPrice.setText(mContext.getString(R.string.rupee_symbol) + mPopularCourseList.get(position).getAmount());
            } else {
                viewAllViewHolder.tvOfferPrice.setText("");
            }
        } else {
            viewAllViewHolder.tvOfferPrice.setText(mContext.getString(R.string.free));
        }

    }

    @Override
    public int getItemCount() {
        return mPopularCourseList.size();
    }

    class ViewAllViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView textTitle, textDescription;
        ImageView imageViewNewPic;
        private TextView tvOriginalPrice, tvRating, tvOfferPrice;
        private RatingBar rbCourseRating;

        public ViewAllViewHolder(@NonNull View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.tv_quiz_name);
            textDescription = itemView.findViewById(R.id.tv_quiz_description);
            imageViewNewPic = itemView.findViewById(R.id.iv_new_pic);
            rbCourseRating =  itemView.findViewById(R.id.rb_popular);
            tvRating =itemView.findViewById(R.id.tv_popular_rating);
            tvOfferPrice =  itemView.findViewById(R.id.tv_popular_offer_price);
            tvOriginalPrice =  itemView.findViewById(R.id.tv_popular_original_price);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnCourseDetailClickListener != null) {
                // getAdapterPosition is read when the tap happens, so the id sent belongs to the
                // row at its current position in the list.
                mOnCourseDetailClickListener.onCourseClick(mPopularCourseList.get(getAdapterPosition()).getId());
            }
        }

    }


}
