/*
 * Shows category names in a simple list and passes the tapped category back to a listener. Each
 * row is bound only from the category's value text. The adapter keeps the list it was given by
 * reference and can append more entries to it.
 */
package com.telretix.app.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.response.category.CategoryResponse;

import java.util.List;

public class QuizCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryResponse> mCategoryList;
    private HomeCategoryListener mHomeCategoryListener;

    public interface HomeCategoryListener {
        void onHomeCategoryTapped(CategoryResponse categoryResponse);
    }

    public QuizCategoryAdapter(List<CategoryResponse> navCategories, HomeCategoryListener listener) {
        this.mCategoryList = navCategories;
        this.mHomeCategoryListener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_sub_category, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).nameTextView.setText(this.mCategoryList.get(position).getValue());
    }

    public int getItemCount() {
        return this.mCategoryList.size();
    }

    /**
     * Appends to the shared list but does not notify the adapter itself, so new rows appear only
     * after a notify call or a rebind.
     */
    public void addToList(List<CategoryResponse> categoryResponses) {
        this.mCategoryList.addAll(categoryResponses);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.nameTextView = (TextView) itemView.findViewById(R.id.tv_category_name);
        }

        /**
         * The category is taken from the list by the row's layout position when the tap happens.
         */
        public void onClick(View view) {
            if (QuizCategoryAdapter.this.mHomeCategoryListener != null) {
                QuizCategoryAdapter.this.mHomeCategoryListener.onHomeCategoryTapped((CategoryResponse) QuizCategoryAdapter.this.mCategoryList.get(getLayoutPosition()));
            }
        }
    }
}
