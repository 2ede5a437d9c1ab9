/*
 * Lists category names in a RecyclerView and reports the tapped CategoryResponse to the
 * HomeCategoryListener. The list is held by reference and shared with the caller. addToList only
 * appends, so the caller must notify the adapter for new rows to appear.
 */
package com.telretix.app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.response.category.CategoryResponse;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryResponse> mCategoryList;
    private HomeCategoryListener mHomeCategoryListener;

    public HomeCategoryAdapter(List<CategoryResponse> homeCategoryList, HomeCategoryListener listener) {
        this.mCategoryList = homeCategoryList;
        this.mHomeCategoryListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_item_category,
                parent,
                false
        );

        return new ViewHolder(rootView);

    }

    /**
     * The cast holds because onCreateViewHolder creates only this adapter's ViewHolder, whatever
     * the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ViewHolder) holder).nameTextView.setText(mCategoryList.get(position).getValue());

    }

    @Override
    public int getItemCount() {

        return mCategoryList.size();
    }

    public void addToList(final List<CategoryResponse> newHomeCategoryList) {
        mCategoryList.addAll(newHomeCategoryList);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_category_name);

        }



        /**
         * getLayoutPosition gives the row's current layout position, so a tap on the third row
         * reports mCategoryList.get(2). The listener is checked for null so the adapter can be
         * built without one, in which case taps do nothing.
         */
        @Override
        public void onClick(View view) {

            if (null != mHomeCategoryListener) {
                // Notify the active listener of the tapped category
                mHomeCategoryListener.onHomeCategoryTapped(mCategoryList.get(getLayoutPosition()));
            }

        }
    }

    public interface HomeCategoryListener {
        void onHomeCategoryTapped(final CategoryResponse category);
    }
}
