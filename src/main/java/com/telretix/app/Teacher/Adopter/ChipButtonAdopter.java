/*
 * Shows a list of ListModel entries as tappable chips in a RecyclerView. Each row is inflated from
 * row_item_author, shows the entry's text on a background taken from the entry's color value, and
 * reports taps to the ItemListListener by list position. The list is stored by reference, so the
 * caller's later changes to it appear only after the adapter is notified.
 */
package com.telretix.app.Teacher.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Teacher.Model.ListModel;

import java.util.List;

public class ChipButtonAdopter extends RecyclerView.Adapter<ChipButtonAdopter.ViewHolder> {
    private Context mContext;
    private List<ListModel> listModels;
    private ItemListListener mHomeCategoryListener;

    /**
     * The list and listener are stored as given; the listener must be non-null because every row
     * tap calls it.
     */
    public ChipButtonAdopter(Context mContext, List<ListModel> listModels, ItemListListener categoryListener) {
        this.listModels = listModels;
        this.mContext = mContext;
        this.mHomeCategoryListener = categoryListener;
    }


    @NonNull
    @Override
    public ChipButtonAdopter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChipButtonAdopter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_author, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChipButtonAdopter.ViewHolder holder, final int position) {
        holder.nameTextView.setText(listModels.get(position).getData());
        holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.chipTextColor));
        // The same getColor() value is used here as a drawable resource id and, on the next line,
        // as the card background color.
        holder.nameTextView.setBackground(mContext.getResources().getDrawable(listModels.get(position).getColor()));
        holder.cardView.setCardBackgroundColor(listModels.get(position).getColor());
        holder.nameTextView.setText(listModels.get(position).getData());
        // The listener captures the bind-time position, so a row that moves without being rebound
        // reports its old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeCategoryListener.onHomeCategoryTapped(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listModels.size();
    }

    /**
     * Callback for chip taps; it receives the list index the row was bound with.
     */
    public interface ItemListListener {
        void onHomeCategoryTapped(int position);
    }

    /**
     * Holds the chip's text view and card, looked up once per inflated row_item_author row.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_category_name);
            cardView = (CardView) itemView.findViewById(R.id.menu_card_view);
        }
    }
}
