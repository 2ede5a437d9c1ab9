/*
 * Stand-in for MultiLevelRecyclerView's item model (muditsen/multilevelrecyclerview, which no registry serves):
 * an item of a list that nests by level. Its state is the list's, not the server's, so Gson leaves it alone.
 */
package com.multilevelview.models;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewItem {

    private transient int level;
    private transient boolean expanded;
    private transient List<RecyclerViewItem> children;

    protected RecyclerViewItem(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<RecyclerViewItem> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public void addChildren(List<RecyclerViewItem> items) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.addAll(items);
    }
}
