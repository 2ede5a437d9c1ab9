/*
 * Shows cart entries in a RecyclerView, each row with the course image, description and price,
 * plus a remove view that reports the entry's id to the listener given at construction. The
 * adapter holds the caller's list and changes it in place, and addToList replaces its whole
 * contents before redrawing every row.
 */
package com.telretix.app.ui.adapter;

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
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.response.cart.CartDatum;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    private Context mContext;
    private List<CartDatum> mCartList;
    private OnCourseDetailClickListener mOnRemoveClickListener;

    public CartAdapter(Context context, List<CartDatum> list, OnCourseDetailClickListener listener) {
        mContext = context;
        mCartList = list;
        mOnRemoveClickListener = listener;

    }

    /**
     * Clears and refills the held list rather than swapping the reference, so the list object
     * handed to the constructor is emptied and refilled; passing that same object here would clear
     * it before the copy and leave the cart empty.
     */
    public void addToList(List<CartDatum> list) {
        mCartList.clear();
        mCartList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new CartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_cart, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {

        // The course's image field is appended to a fixed base path to form the URL that Glide
        // loads into the row.
        String imageUrl = "https://cdn.example/prod/images/courses/" + mCartList.get(position).getCourse().getImage();

        Glide.with(mContext).load(imageUrl).into(holder.imageViewNewPic);

        holder.textTitle.setText(mCartList.get(position).getCourse().getDescription());

        String price = mCartList.get(position).getCourse().getAmount();

        // A missing amount shows as the rupee symbol followed by " 0"; a present amount such as
        // "499" is appended with no space, giving the symbol directly followed by 499.
        if (price == null) {
            price = " 0";
        }
        holder.textDescription.setText(mContext.getString(R.string.rupee_symbol) + price);

    }


    @Override
    public int getItemCount() {
        return mCartList.size();
    }

    class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textTitle, textDescription;
        ImageView imageViewNewPic;
        private TextView tvOriginalPrice;

        public CartViewHolder(View view) {
            super(view);

            textTitle = view.findViewById(R.id.tv_course_cart);
            textDescription = view.findViewById(R.id.tv_course_cart_description);
            imageViewNewPic = view.findViewById(R.id.iv_cart);
            tvOriginalPrice = view.findViewById(R.id.tv_remove);

            tvOriginalPrice.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The entry is read at the holder's adapter position at tap time, so the id sent
            // matches the row as it currently stands in the list.
            if(mOnRemoveClickListener != null)
                mOnRemoveClickListener.onCourseClick(mCartList.get(getAdapterPosition()).getId());

        }
    }

}
