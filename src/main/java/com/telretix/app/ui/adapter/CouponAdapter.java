/*
 * Lists available coupons by name and description, and passes the whole Coupon of a row to an
 * OnCouponClickListener when that row's apply view is tapped. Like the cart adapter, it holds the
 * caller's list and addToList replaces that list's contents in place.
 */
package com.telretix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.response.cart.Coupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CartViewHolder> {

    private Context mContext;
    private List<Coupon> mCouponList;
    private OnCouponClickListener mApplyCouponClickListener;

    public CouponAdapter(Context context, List<Coupon> list, OnCouponClickListener listener) {
        mContext = context;
        mCouponList = list;
        mApplyCouponClickListener = listener;

    }

    /**
     * Clears before copying and then redraws every row, so the argument must be a different list
     * object from the one held, or it is emptied before it is copied.
     */
    public void addToList(List<Coupon> list) {
        mCouponList.clear();
        mCouponList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new CartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_coupon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {

        holder.textTitle.setText(mCouponList.get(position).getName());
        holder.textDescription.setText(mCouponList.get(position).getDescription());

    }


    @Override
    public int getItemCount() {
        return mCouponList.size();
    }

    /**
     * Receives the full Coupon for the row whose apply view was tapped, not just an id.
     */
    public interface  OnCouponClickListener{
         void applyCouponClick(Coupon coupon);

    }

    class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textTitle, textDescription;
        TextView tvOriginalPrice;

        public CartViewHolder(View view) {
            super(view);

            textTitle = view.findViewById(R.id.tv_coupon_name);
            textDescription = view.findViewById(R.id.tv_coupon_des);
            tvOriginalPrice = view.findViewById(R.id.tv_apply);

            // Only the apply view reacts to taps; a tap elsewhere on the row does nothing here.
            tvOriginalPrice.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A null listener turns apply taps into no-ops; the coupon is looked up at the
            // holder's adapter position at the moment of the tap.
            if(mApplyCouponClickListener != null){
                mApplyCouponClickListener.applyCouponClick(mCouponList.get(getAdapterPosition()));
            }

        }
    }

}
