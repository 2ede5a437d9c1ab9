/*
 * Shows a chat conversation as a list of rows, each drawn as a sent or a received message bubble
 * holding either text or an image. The activity's list is kept by reference; the add, remove and
 * clear methods change it in place and redraw every row. At bind time AppUtils.isStudentChat on
 * the message's recipient id picks the side. Long presses and image taps are passed to the
 * ChatListener given at construction. Only sent messages report long presses.
 */
package com.telretix.app.mycourse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.listener.ChatListener;
import com.telretix.app.response.chat.ChatData;
import com.telretix.app.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    private AppCompatActivity mContext;
    /**
     * Stored without copying, so every change below also changes the caller's list, and getList
     * returns this same object.
     */
    private List<ChatData> mChatDataList;
    private ChatListener chatListener;

    public ChatListAdapter(AppCompatActivity context, List<ChatData> chatDataList, ChatListener chatListener) {
        this.mContext = context;
        this.mChatDataList = chatDataList;
        this.chatListener = chatListener;
    }


    /**
     * Replaces the whole contents. Because clear runs first, the argument must not be the list
     * returned by getList, or it would be emptied before being copied back.
     */
    public void addToChatList(List<ChatData> chatDataList) {
        mChatDataList.clear();
        mChatDataList.addAll(chatDataList);
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) removes only the first element equal to the argument and does nothing if
     * there is none. All rows are then rebound.
     */
    public void removeFromChatList(ChatData chatddata) {
        mChatDataList.remove(chatddata);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, then rebinds every row rather than notifying a single insertion.
     */
    public void addToChatList(ChatData chatddata) {
        mChatDataList.add(chatddata);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ChatListAdapter.ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row take the parent's layout
        // params, while RecyclerView adds the view itself.
        return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_list_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListAdapter.ChatViewHolder holder, int position) {

        // Each branch sets the visibility of every bubble, card, image and time view, because a
        // reused holder may still show the other side's views from an earlier bind.
        if (AppUtils.isStudentChat(mChatDataList.get(position).getToId())) {
            holder.textChatOutgoing.setVisibility(View.VISIBLE);
            holder.textChatIncoming.setVisibility(View.GONE);

            holder.textChatIncomingCard.setVisibility(View.GONE);
            holder.textChatIncomingImage.setVisibility(View.GONE);
            holder.textChatOutgoingTime.setVisibility(View.VISIBLE);
            holder.textChatIncomingTime.setVisibility(View.GONE);

            holder.textChatOutgoingTime.setText(mChatDataList.get(position).getPublished());

            // An empty attachment means a text message, so the card and image are hidden.
            // Otherwise the text bubble is hidden and only the image card is shown.
            if (AppUtils.isEmpty(mChatDataList.get(position).getAttachment())) {
                holder.textChatOutgoing.setVisibility(View.VISIBLE);


                // The message is passed in so a long press can report it. The received side passes
                // null, which removes any handler.
                setLongPressed(holder.textChatOutgoing, mChatDataList.get(position));

                holder.textChatOutgoingCard.setVisibility(View.GONE);
                holder.textChatOutgoingImage.setVisibility(View.GONE);

                holder.textChatOutgoing.setBackgroundResource(R.drawable.ic_outgoing_normal);

                holder.textChatOutgoing.setText(mChatDataList.get(position).getComment());
            } else {
                holder.textChatOutgoing.setVisibility(View.GONE);

                holder.textChatOutgoingCard.setVisibility(View.VISIBLE);
                holder.textChatOutgoingImage.setVisibility(View.VISIBLE);

                setLongPressed(holder.textChatOutgoingImage, mChatDataList.get(position));


                // Picasso loads the image from a fixed base path plus the attachment name and
                // shows the noimage drawable until it arrives. A tap then passes the same path to
                // the listener.
                Picasso.get().load("https://media.example/prod/images/chat/" + mChatDataList.get(position).getAttachment()).placeholder(R.drawable.noimage).into(holder.textChatOutgoingImage);
                setImageZoom(holder.textChatOutgoingImage, "https://media.example/prod/images/chat/" + mChatDataList.get(position).getAttachment());
            }

        } else {
            // Received messages mirror the sent layout: all sent-side views are hidden and the
            // received time is shown.
            holder.textChatOutgoing.setVisibility(View.GONE);
            holder.textChatOutgoingCard.setVisibility(View.GONE);
            holder.textChatOutgoingImage.setVisibility(View.GONE);

            holder.textChatIncoming.setVisibility(View.VISIBLE);
            holder.textChatOutgoingTime.setVisibility(View.GONE);
            holder.textChatIncomingTime.setVisibility(View.VISIBLE);

            holder.textChatIncomingTime.setText(mChatDataList.get(position).getPublished());


            if (AppUtils.isEmpty(mChatDataList.get(position).getAttachment())) {

                holder.textChatIncoming.setVisibility(View.VISIBLE);

                // Null clears any long-press handler left from an earlier bind, so received
                // messages cannot be long-pressed.
                setLongPressed(holder.textChatIncoming, null);

                holder.textChatIncomingCard.setVisibility(View.GONE);
                holder.textChatIncomingImage.setVisibility(View.GONE);

                holder.textChatIncoming.setBackgroundResource(R.drawable.ic_outgoing_normal);


                holder.textChatIncoming.setText(mChatDataList.get(position).getComment());
            } else {
                holder.textChatIncoming.setVisibility(View.GONE);
                holder.textChatIncomingCard.setVisibility(View.VISIBLE);
                holder.textChatIncomingImage.setVisibility(View.VISIBLE);

                setLongPressed(holder.textChatIncomingImage, null);

                Picasso.get().load("https://media.example/prod/images/chat/" + mChatDataList.get(position).getAttachment()).placeholder(R.drawable.noimage).into(holder.textChatIncomingImage);

                setImageZoom(holder.textChatIncomingImage, "https://media.example/prod/images/chat/" + mChatDataList.get(position).getAttachment());

            }
        }
    }


    /**
     * Empties the shared list itself, so the caller's list is emptied too.
     */
    public void clearAllList() {
        mChatDataList.clear();
        notifyDataSetChanged();
    }

    private void setLongPressed(View view, ChatData chatData) {
        if (chatData != null) {
            // The lambda captures this row's message, so a later rebind with new data replaces it
            // with a new listener.
            view.setOnLongClickListener(v -> {
                chatListener.onLongPressed(chatData);
                // Returning false leaves the long press unconsumed, so the view's normal handling,
                // such as a click listener, can still run after the callback.
                return false;
            });
        } else
            view.setOnLongClickListener(null);
    }


    private void setImageZoom(ImageView view, String url) {
        // A click listener is set on every bind for both sides. The view and the full image path
        // go to the listener.
        view.setOnClickListener(v -> {
            chatListener.onTap(view, url);
        });
    }

    @Override
    public int getItemCount() {
        return mChatDataList.size();
    }

    public List<ChatData> getList() {
        return mChatDataList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it tracks the slot rather than the message.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused at the same position.
        return position;
    }


    /**
     * Looks up the sent and received views of a row once, so binding does not search the layout
     * again.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView textChatIncoming, textChatOutgoing;
        TextView textChatIncomingTime, textChatOutgoingTime;
        CardView textChatOutgoingCard;
        ImageView textChatOutgoingImage;
        CardView textChatIncomingCard;
        ImageView textChatIncomingImage;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            textChatIncoming = itemView.findViewById(R.id.tv_msg_received);
            textChatOutgoing = itemView.findViewById(R.id.tv_msg_sent);
            textChatIncomingTime = itemView.findViewById(R.id.tv_msg_received_time);
            textChatOutgoingTime = itemView.findViewById(R.id.tv_msg_sent_time);
            textChatOutgoingCard = itemView.findViewById(R.id.tv_msg_sent_card);
            textChatOutgoingImage = itemView.findViewById(R.id.tv_msg_sent_image);
            textChatIncomingCard = itemView.findViewById(R.id.tv_msg_received_card);
            textChatIncomingImage = itemView.findViewById(R.id.tv_msg_received_image);
        }
    }
}
