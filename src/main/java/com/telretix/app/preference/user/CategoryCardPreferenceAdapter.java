/*
 * Keeps the category list and a set of selected category ids. Each row binds against both, and a
 * tap flips that id's membership, tells the listener ADD or DELETE and redraws the row.
 * Preferences passed in through the constructor or addPreferences only ever add ids.
 * prepareSelectedList must run before getKeyList or getNameList, since both return null until it
 * does.
 */
package com.telretix.app.preference.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.home.response.category.CategoryResponse;
import com.telretix.app.presenter.OnItemClickListener;
import com.telretix.app.response.preference.Preference;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The category cards of the preference screen; a tap selects or deselects a category.
 */
public class CategoryCardPreferenceAdapter extends RecyclerView.Adapter<CategoryCardPreferenceAdapter.ViewHolder> {

    private final List<CategoryResponse> categories = new ArrayList<>();
    /**
     * Keeps ids unique, so a preference listed twice or already selected adds nothing new.
     */
    private final Set<Integer> selectedIds = new LinkedHashSet<>();
    private final OnItemClickListener listener;
    /**
     * Null until prepareSelectedList runs. Each call builds it again from scratch, together with
     * nameList.
     */
    private List<Integer> keyList;
    private List<String> nameList;

    public CategoryCardPreferenceAdapter(List<Preference> preferences, List<CategoryResponse> categories, OnItemClickListener listener) {
        this.listener = listener;
        this.categories.addAll(categories);
        markSelected(preferences);
    }

    /**
     * Replaces the list but does not notify, so rows change on screen only after a later refresh.
     * selectedIds is kept, so ids of categories no longer listed stay selected.
     */
    public void addCategories(List<CategoryResponse> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    /**
     * Example: with categories 1, 2 and 3 and preferences naming 2 and 5, selectedIds gains 2 and
     * 5, but the listener receives only category 2 because 5 is not listed. onPreferenceAdded
     * fires only when that filtered list is non-empty.
     */
    public void addPreferences(List<Preference> preferences) {
        markSelected(preferences);
        List<CategoryResponse> selected = new ArrayList<>();
        for (CategoryResponse category : categories) {
            if (selectedIds.contains(category.getId())) {
                selected.add(category);
            }
        }
        listener.catagoryList(selected);
        if (!selected.isEmpty()) {
            listener.onPreferenceAdded();
        }
    }

    private void markSelected(List<Preference> preferences) {
        for (Preference preference : preferences) {
            // A preference with no nested preference object is skipped.
            if (preference.getPreference() != null) {
                selectedIds.add(preference.getPreference().getId());
            }
        }
    }

    /**
     * Walks categories in list order, so keys and names stay index-aligned and follow list order,
     * not the order of selection.
     */
    public void prepareSelectedList() {
        keyList = new ArrayList<>();
        nameList = new ArrayList<>();
        for (CategoryResponse category : categories) {
            if (selectedIds.contains(category.getId())) {
                keyList.add(category.getId());
                nameList.add(category.getValue());
            }
        }
    }

    public List<Integer> getKeyList() {
        return keyList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_category_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryResponse category = categories.get(position);
        holder.name.setText(category.getValue());
        // Set on every bind, because a recycled view still carries the previous row's selected
        // state.
        holder.itemView.setSelected(selectedIds.contains(category.getId()));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind, so it stays correct
            // after rows move.
            int index = holder.getAdapterPosition();
            Integer id = categories.get(index).getId();
            // remove returns true only when the id was selected, so this one call both tests and
            // deselects.
            if (selectedIds.remove(id)) {
                listener.onItemClick(index, OnItemClickListener.Action.DELETE);
            } else {
                selectedIds.add(id);
                listener.onItemClick(index, OnItemClickListener.Action.ADD);
            }
            notifyItemChanged(index);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
