/*
 * Shows each CategoryOption's value as a plain text row and reports taps to
 * OnSubCategoryItemClickListener. Only the position goes through the callback, so the receiver
 * must look the option up in the same list it gave this adapter, which is kept by reference, not
 * copied.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.response.category.CategoryOption;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
    private Context mContext;
    private List<CategoryOption> mSubCategoryList;
    private OnSubCategoryItemClickListener mOnSubCategoryItemClickListener;

    public SubCategoryAdapter(Context context, List<CategoryOption> subCategoryList, OnSubCategoryItemClickListener onSubCategoryItemClickListener) {
        this.mContext = context;
        this.mSubCategoryList = subCategoryList;
        this.mOnSubCategoryItemClickListener = onSubCategoryItemClickListener;
    }

    @NonNull
    @Override
    public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new SubCategoryViewHolder(inflater.inflate(R.layout.row_item_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryViewHolder holder, int position) {
        // The value is the only thing bound, so a reused holder just has its title text replaced.
        holder.textTitle.setText(mSubCategoryList.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        return mSubCategoryList.size();
    }

    public interface OnSubCategoryItemClickListener {
        /**
         * Gets the adapter position read at tap time, which is an index into the list given to the
         * constructor.
         */
        void onSubCategoryClick(int position);
    }

    protected class SubCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textTitle;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.tv_category_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With a null listener taps are ignored. The position is read when the tap happens,
            // not captured when the row was bound.
            if (mOnSubCategoryItemClickListener != null) {
                mOnSubCategoryItemClickListener.onSubCategoryClick(getAdapterPosition());
            }
        }
    }
}
