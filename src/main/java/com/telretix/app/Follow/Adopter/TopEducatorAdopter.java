/*
 * Shows AuthorDetailModel cards in a RecyclerView, using a full-screen or a compact layout chosen
 * at construction. The host's OnclickListerner gets follow-button taps and card taps. It also gets
 * a signal whenever the last card binds, which it can use to fetch another page and append it
 * through addToList. The button label and whether the follower line is filled depend on
 * setUnFollowScreen and UserAdopter. onBindViewHolder only reads those flags, so rows already
 * bound change only after a rebind.
 */
package com.telretix.app.Follow.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Teacher.Model.AuthorDetailModel;

import java.util.List;

public class TopEducatorAdopter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AuthorDetailModel> mEducatorList;
    private OnclickListerner onclickListerner;
    private boolean isHomeScreen, isFullScreenView, isUnFollowScreen, isUserList;

    /**
     * The list is kept, not copied, so addToList, clearlist and removeItem also change the
     * caller's list. fullScreen and isHomeScreen are unboxed, so passing null for either throws.
     */
    public TopEducatorAdopter(Boolean fullScreen, List<AuthorDetailModel> educatorList, Context context, OnclickListerner onclickListerner, Boolean isHomeScreen) {
        this.mContext = context;
        this.mEducatorList = educatorList;
        this.onclickListerner = onclickListerner;
        this.isHomeScreen = isHomeScreen;
        this.isFullScreenView = fullScreen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain the three ids that ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(isFullScreenView ? R.layout.follow_item_full_screen_view : R.layout.follow_item_view, parent, false));
    }

    /** On the lists of followed tutors the button unfollows. */
    public void setUnFollowScreen(boolean unFollowScreen) {
        isUnFollowScreen = unFollowScreen;
    }

    /** The forum's people to follow: users, whose cards show no follower count. */
    public void UserAdopter() {
        isUserList = true;
    }

    public void addToList(List<AuthorDetailModel> educatorList) {
        mEducatorList.addAll(educatorList);
        notifyDataSetChanged();
    }

    public void clearlist() {
        mEducatorList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(AuthorDetailModel model) {
        // Removal uses AuthorDetailModel's equals. If nothing matches, the list stays the same but
        // is still redrawn.
        mEducatorList.remove(model);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuthorDetailModel model = mEducatorList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(model.getName());
        // On user lists the follower line is blanked, not hidden. Otherwise it shows the
        // followers_count string formatted with the count.
        viewHolder.followers.setText(isUserList ? "" : mContext.getString(R.string.followers_count, model.getFollowerCount()));
        viewHolder.followBtn.setText(isUnFollowScreen ? R.string.unfollow : R.string.follow);
        // The position is read when the tap happens, not when the row was bound, so it stays
        // correct after removeItem shifts rows. It is NO_POSITION (-1) if the row is already
        // leaving.
        viewHolder.followBtn.setOnClickListener(view -> onclickListerner.Onclick(holder.getAdapterPosition(), model));
        viewHolder.itemView.setOnClickListener(view -> onclickListerner.onCardClick(holder.getAdapterPosition(), model));
        // This fires every time the last row binds, including rebinds after notifyDataSetChanged,
        // so the listener has to guard against loading the same page twice.
        if (position == mEducatorList.size() - 1) {
            onclickListerner.onBottomReached();
        }
    }

    @Override
    public int getItemCount() {
        return mEducatorList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView followBtn;
        private TextView followers;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_youtube_class_title);
            followBtn = itemView.findViewById(R.id.follow_btn);
            followers = itemView.findViewById(R.id.tv_time_remaining);
        }
    }

    public interface OnclickListerner {
        void Onclick(Integer position, AuthorDetailModel model);

        void onCardClick(Integer position, AuthorDetailModel model);

        void onBottomReached();
    }
}
