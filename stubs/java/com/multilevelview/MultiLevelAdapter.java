/*
 * Stand-in for MultiLevelRecyclerView's adapter (muditsen/multilevelrecyclerview, not served):
 * the flat list of the items shown, an item's view type being its level.
 */
package com.multilevelview;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;

import java.util.List;

public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecyclerViewItem> recyclerViewItemList;

    public MultiLevelAdapter(List<RecyclerViewItem> recyclerViewItems) {
        this.recyclerViewItemList = recyclerViewItems;
    }

    public List<RecyclerViewItem> getRecyclerViewItemList() {
        return recyclerViewItemList;
    }

    @Override
    public int getItemViewType(int position) {
        return recyclerViewItemList.get(position).getLevel();
    }

    @Override
    public int getItemCount() {
        return recyclerViewItemList.size();
    }
}
