/*
 * Shows preference labels with a single-choice highlight, driven by a selected flag stored on each
 * model. A tap first reports the position and the state the item is about to take to the listener,
 * then clears the previously tapped item, flips the tapped one and redraws the whole list.
 * lastCheckedPosition is the only memory of the previous choice, so ClearList resets it together
 * with the list.
 */
package com.telretix.app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.viewmodel.PreferenceModel;

import java.util.List;

public class HomePreferenceAdopter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PreferenceModel> mCategoryList;
    private HomePreferenceListener mHomePreferenceListener;
    /**
     * Index of the last tapped row, or -1 when nothing has been tapped since creation or the last
     * ClearList.
     */
    private int lastCheckedPosition = -1;
    private static Boolean isSelected=false;

    public HomePreferenceAdopter(List<PreferenceModel> mMenuViewModel, HomePreferenceListener homeCategoryListener) {
        mCategoryList = mMenuViewModel;
        mHomePreferenceListener = homeCategoryListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameTextView.setText(mCategoryList.get(position).getValue());
        // Both branches set background and text colour, so a recycled view never keeps the look of
        // another row.
        if(mCategoryList.get(position).isSelected()){
            viewHolder.nameTextView.setBackgroundColor(viewHolder.nameTextView.getResources().getColor(R.color.dark_gray));
            viewHolder.nameTextView.setTextColor(viewHolder.nameTextView.getResources().getColor(R.color.color_black));
        }else {
            viewHolder.nameTextView.setBackgroundColor(viewHolder.nameTextView.getResources().getColor(R.color.color_step_line));
            viewHolder.nameTextView.setTextColor(viewHolder.nameTextView.getResources().getColor(R.color.color_black));

        }

    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    /**
     * Adds one model without a change notification; its own selected flag decides how it is drawn.
     */
    public void addToList(PreferenceModel preferenceModel){
        mCategoryList.add(preferenceModel);
    }

    /**
     * Resets the tracked position too, so the next tap cannot index a row of the old list.
     */
    public void ClearList(){
        mCategoryList.clear();
        lastCheckedPosition = -1;
    }

    public interface HomePreferenceListener {
        void onHomeCategoryTapped(int position, Boolean isSelected);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameTextView = itemView.findViewById(R.id.tv_category_name);
        }

        @Override
        public void onClick(View view) {

            if (mHomePreferenceListener != null){
                // The listener receives the inverted flag before the model changes, that is, the
                // state the item is about to take.
                mHomePreferenceListener.onHomeCategoryTapped(
                        getAdapterPosition(), !mCategoryList.get(getAdapterPosition()).isSelected());
            }
            // Check for last checked
            if (lastCheckedPosition != -1 && lastCheckedPosition != getAdapterPosition()) {
                mCategoryList.get(lastCheckedPosition).setSelected(false);
            }

            lastCheckedPosition = getAdapterPosition();
            // Example: row 2 highlighted, tap row 5: the listener gets (5, true), row 2 is
            // cleared, lastCheckedPosition becomes 5 and row 5 turns on. Tapping row 5 again skips
            // the clearing step and turns it off, leaving nothing highlighted.
            mCategoryList.get(getAdapterPosition()).setSelected(!mCategoryList.get(getAdapterPosition()).isSelected());
            // A full refresh is used because two rows may have changed, the old one and the new
            // one.
            notifyDataSetChanged();

        }
    }
}
