/*
 * Binds chat rows to a RecyclerView. Each RoomModel is either a regular message, shown with time,
 * sender name and a Picasso-loaded profile picture, or a status row that shows only its message
 * text. The adapter keeps the list it was given, so the caller's list and this one are the same
 * object. addToList appends a message at the bottom, and addAllList inserts a batch at the top.
 */
package com.telretix.app.liveChat.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.liveChat.Model.RoomModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdopter extends RecyclerView.Adapter<LiveChatAdopter.ChatViewHolder> {

    private List<RoomModel> mChatDataList = new ArrayList<>();

    private Context mContext;

    public LiveChatAdopter(Context context, List<RoomModel> chatDataList) {
        this.mContext = context;
        this.mChatDataList = chatDataList;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // Holders are recycled, so all three views are made visible again before the row type
        // decides which ones to hide.
        holder.date.setVisibility(View.VISIBLE);
        holder.profileName.setVisibility(View.VISIBLE);
        holder.profileImage.setVisibility(View.VISIBLE);

        if (!mChatDataList.get(position).getIsNewUserStatus()) {
            holder.message.setText(mChatDataList.get(position).getMessage());
            if (mChatDataList.get(position).getUser() != null) {
                // The placeholder drawable is shown while the profile picture loads.
                Picasso.get().load("https://storage.example/prod/images/profiles/" + mChatDataList.get(position).getUser().getUrl()).placeholder(R.drawable.noimage).into(holder.profileImage);
                holder.profileName.setText(mChatDataList.get(position).getUser().getName());
            }

            holder.date.setText(mChatDataList.get(position).getTime());
        } else {
            holder.message.setText(mChatDataList.get(position).getMessage());
            holder.date.setVisibility(View.GONE);
            holder.profileName.setVisibility(View.GONE);
            holder.profileImage.setVisibility(View.GONE);
        }





    }

    public void addToList(RoomModel item) {
        mChatDataList.add(item);
        notifyItemInserted(mChatDataList.size() - 1);

    }
    public void addAllList(List<RoomModel> list) {
        // Older pages are inserted at index 0 so they sit above the existing rows, and the whole
        // list is redrawn rather than a range being notified.
        mChatDataList.addAll(0,list);

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return mChatDataList.size();
    }



    class ChatViewHolder extends RecyclerView.ViewHolder {

        TextView date, message, profileName;
        ImageView profileImage;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.userImage);
            date = itemView.findViewById(R.id.time);
            message = itemView.findViewById(R.id.message);
            profileName = itemView.findViewById(R.id.profileName);

        }
    }
}
