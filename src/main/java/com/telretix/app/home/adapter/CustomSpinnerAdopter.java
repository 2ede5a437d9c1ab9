/*
 * Supplies spinner rows from a list of strings and inflates one layout for both the closed spinner
 * and its drop-down, so the two look alike. Each row shows its text, and the add icon appears only
 * on the item whose text is "Add" in any letter case.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telretix.app.R;

import java.util.List;

public class CustomSpinnerAdopter extends ArrayAdapter<String> {

    private Context context;

    private HomeCategoryListener homeCategoryListener;

    public CustomSpinnerAdopter(Context context, List<String> categoriesList, HomeCategoryListener homeCategoryListener) {
        super(context, 0, categoriesList);
        this.context = context;
        this.homeCategoryListener = homeCategoryListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    /**
     * Reuses convertView when the spinner hands one back and inflates the row layout only when
     * none is given.
     */
    private View initView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.category_spinner, parent, false
            );
        }

        ImageView addImageView = (ImageView) convertView.findViewById(R.id.add_image);
        TextView addItemTextView = (TextView) convertView.findViewById(R.id.add_item);

        String currentItem = getItem(position);
        if (currentItem != null) {
            // Icon visibility is set on every bind because a recycled row may still carry the
            // previous item's state, and INVISIBLE keeps the icon's space so the text stays
            // aligned. A null item leaves the recycled row as it was.
            if(currentItem.equalsIgnoreCase("Add")) {
                addImageView.setVisibility(View.VISIBLE);
            } else {
                addImageView.setVisibility(View.INVISIBLE);
            }
            addItemTextView.setText(currentItem);
        }

        return convertView;
    }


    public interface HomeCategoryListener {
        void onHomeCategoryTapped(final Integer position, final String selectedCategoryId);
    }
}
