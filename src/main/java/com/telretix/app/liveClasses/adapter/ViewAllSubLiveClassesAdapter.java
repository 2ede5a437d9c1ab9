/*
 * Binds the full list of live-class batches. Each row shows the batch name, a label followed by
 * today's class count and a course image, plus a live badge shown only when today's count is above
 * zero. A row tap sends the holder's adapter position to OnLiveClassesItemClickListener. Rows come
 * from the list passed as the third constructor argument, and the two list methods replace or
 * empty that list in place before redrawing every row.
 */
package com.telretix.app.liveClasses.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.liveClasses.model.LiveClassesItem;

import java.util.List;

public class ViewAllSubLiveClassesAdapter extends RecyclerView.Adapter<ViewAllSubLiveClassesAdapter.LiveClassesViewHolder> {

    private Context mContext;
    private List<LiveClassesItem> liveClassesItems;
    private OnLiveClassesItemClickListener liveClassesItemClickListener;
    private boolean isFromMyQuiz;

    public ViewAllSubLiveClassesAdapter(Context context, List<LiveClassesItem> myLiveClassesItemsList, List<LiveClassesItem> liveClassesItems,
                                        OnLiveClassesItemClickListener liveClassesItemClickListener, boolean isFromMyQuiz) {
        this.mContext = context;
        // Only the third list argument is stored. The adapter shares that list with the caller
        // instead of copying it.
        this.liveClassesItems = liveClassesItems;
        this.liveClassesItemClickListener = liveClassesItemClickListener;
        this.isFromMyQuiz = isFromMyQuiz;
    }

    @NonNull
    @Override
    public LiveClassesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new LiveClassesViewHolder(layoutInflater.inflate(R.layout.row_item_all_sublive_classes, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull LiveClassesViewHolder liveClassesViewHolder, int i) {
        String title = liveClassesItems.get(i).getLiveClassesCoursesItem().getBatchName();
        String count = String.valueOf(liveClassesItems.get(i).getLiveClassesCoursesItem().getTodayclassCount());
        String imageUrl = liveClassesItems.get(i).getLiveClassesCoursesItem().getImage();

        liveClassesViewHolder.textTitle.setText(title);
        // Both branches set the badge, so a reused holder never keeps a badge from the row it
        // showed before. For example, a count of 0 hides it and a count of 2 shows it.
        if ((liveClassesItems.get(i).getLiveClassesCoursesItem().getTodayclassCount()) > 0) {
            liveClassesViewHolder.live.setVisibility(View.VISIBLE);
        } else {
            liveClassesViewHolder.live.setVisibility(View.GONE);
        }
        // The label text is followed directly by the count, so a count of 2 reads as the label
        // then "2".
        liveClassesViewHolder.textClassesCount.setText(mContext.getText(R.string.live_classes) + count);
        // A null image name skips the load. Otherwise the stored name is appended to a fixed base
        // address.
        if (imageUrl != null) {
            String url = "https://files.example/prod/images/livecourses/" + imageUrl;
            Glide.with(mContext).load(url).into(liveClassesViewHolder.imageViewNewPic);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size in both branches, so isFromMyQuiz does not change it.
        return isFromMyQuiz ? liveClassesItems.size() : liveClassesItems.size();
    }

    public void addToMyLiveClassesList(List<LiveClassesItem> mLiveClassesItemsList) {
        // Clears then refills the shared list, so it ends holding exactly the new items. All rows
        // are then redrawn.
        liveClassesItems.clear();
        liveClassesItems.addAll(mLiveClassesItemsList);
        this.notifyDataSetChanged();
    }

    public void clearMyLiveClassesList() {
        liveClassesItems.clear();
        this.notifyDataSetChanged();
    }


    protected class LiveClassesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textTitle;
        TextView live;
        TextView textClassesCount;
        ImageView imageViewNewPic;

        public LiveClassesViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.tv_live_classes_title);
            textClassesCount = (TextView) itemView.findViewById(R.id.tv_classes_count);
            imageViewNewPic = (ImageView) itemView.findViewById(R.id.iv_youtube);
            itemView.setOnClickListener(this);
            live = (TextView) itemView.findViewById(R.id.tv_live);

        }

        @Override
        public void onClick(View view) {
            // Nothing happens when no listener was given. The position sent is the current adapter
            // position, which can be RecyclerView.NO_POSITION during a change.
            if (liveClassesItemClickListener != null) {
                liveClassesItemClickListener.onLiveClassesClick(getAdapterPosition());
            }
        }

    }

    public interface OnLiveClassesItemClickListener {
        void onLiveClassesClick(int position);
    }
}
