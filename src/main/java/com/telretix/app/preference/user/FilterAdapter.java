/*
 * Draws each row of a list of maps as a header text plus a RadioGroup that is rebuilt on every
 * bind, with one button per choice. Each button's text and checked state come from the choice's
 * model type. A tap changes no model here; it only reports the choice, its index in the row and
 * the row position to the listener. Because the next bind resets every button from isSelected, the
 * listener has to update the models for a pick to survive a redraw.
 */
package com.telretix.app.preference.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.filter.FilterBaseModel;
import com.telretix.app.filter.FilterCategoryBaseModel;
import com.telretix.app.filter.FilterSortModel;
import com.telretix.app.filter.FilterSubCategoryModel;
import com.telretix.app.viewall_model.SubjectModel;

import java.util.List;
import java.util.Map;

/**
 * The rows of the filter sheet: each a header ("header") with its choices ("filter_list"), one of them chosen.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    /**
     * Each map needs a String under "header" and may hold a List of FilterBaseModel under
     * "filter_list". Other keys are ignored.
     */
    private List<Map<String, Object>> rows;
    private final Context context;
    private final Filter_Action_Interface listener;

    public FilterAdapter(List<Map<String, Object>> rows, Context context, Filter_Action_Interface listener) {
        this.rows = rows;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and redraws every row. The list is not copied, so later
     * changes to it show only after another notify.
     */
    public void addFilter(List<Map<String, Object>> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, Object> row = rows.get(position);
        holder.header.setText((String) row.get("header"));
        // Cleared first, because a recycled holder still holds the previous row's buttons.
        holder.choices.removeAllViews();
        List<?> choices = (List<?>) row.get("filter_list");
        // A row without "filter_list" shows only its header.
        if (choices == null) {
            return;
        }
        for (int i = 0; i < choices.size(); i++) {
            FilterBaseModel choice = (FilterBaseModel) choices.get(i);
            RadioButton button = new RadioButton(context);
            button.setText(nameOf(choice));
            button.setChecked(isSelected(choice));
            // i keeps changing, so this copy is what the click lambda captures.
            int index = i;
            // The choice's index within the row goes in as position_parent, and the row's adapter
            // position at click time goes in as position.
            button.setOnClickListener(view -> listener.OnRadioClicked(choice, index, holder.getAdapterPosition()));
            holder.choices.addView(button);
        }
    }

    /**
     * Types are tested in this order. Anything that is none of the first three is cast to
     * FilterSortModel, so any other FilterBaseModel subtype throws ClassCastException.
     */
    private static String nameOf(FilterBaseModel choice) {
        if (choice instanceof FilterCategoryBaseModel) {
            return ((FilterCategoryBaseModel) choice).getValue();
        } else if (choice instanceof FilterSubCategoryModel) {
            return ((FilterSubCategoryModel) choice).getValue();
        } else if (choice instanceof SubjectModel) {
            return ((SubjectModel) choice).getName();
        }
        return ((FilterSortModel) choice).getSort_option();
    }

    /**
     * Uses the same type dispatch as nameOf, with the same ClassCastException for any other
     * subtype.
     */
    private static boolean isSelected(FilterBaseModel choice) {
        if (choice instanceof FilterCategoryBaseModel) {
            return ((FilterCategoryBaseModel) choice).isSelected();
        } else if (choice instanceof FilterSubCategoryModel) {
            return ((FilterSubCategoryModel) choice).isSelected();
        } else if (choice instanceof SubjectModel) {
            return ((SubjectModel) choice).isSelected();
        }
        return ((FilterSortModel) choice).isSelected();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView header;
        private final RadioGroup choices;

        ViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.tv_filter_header);
            choices = itemView.findViewById(R.id.rg_filter_choices);
        }
    }

    /**
     * Called once per tap, before any model has changed.
     */
    public interface Filter_Action_Interface {
        void OnRadioClicked(FilterBaseModel filterBaseModel, int position_parent, int position);
    }
}
