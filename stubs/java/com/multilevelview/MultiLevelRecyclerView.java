/*
 * Stand-in for MultiLevelRecyclerView (muditsen/multilevelrecyclerview, not served): a RecyclerView whose items
 * open to show their children, and close again.
 */
package com.multilevelview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;

import java.util.List;

public class MultiLevelRecyclerView extends RecyclerView {

    public MultiLevelRecyclerView(Context context) {
        super(context);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app opens and closes items itself, through toggleItemsGroup. */
    public void removeItemClickListeners() {
    }

    /** Opens the item at this position to show its children under it, or closes it with all that is open below it. */
    public void toggleItemsGroup(int position) {
        MultiLevelAdapter adapter = (MultiLevelAdapter) getAdapter();
        List<RecyclerViewItem> items = adapter.getRecyclerViewItemList();
        RecyclerViewItem item = items.get(position);
        if (item.isExpanded()) {
            int end = position + 1;
            while (end < items.size() && items.get(end).getLevel() > item.getLevel()) {
                items.get(end).setExpanded(false);
                end++;
            }
            items.subList(position + 1, end).clear();
            item.setExpanded(false);
            adapter.notifyItemRangeRemoved(position + 1, end - position - 1);
        } else if (item.hasChildren()) {
            items.addAll(position + 1, item.getChildren());
            item.setExpanded(true);
            adapter.notifyItemRangeInserted(position + 1, item.getChildren().size());
        }
    }
}
