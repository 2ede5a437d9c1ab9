/*
 * Shows notifications in a RecyclerView and runs a selection mode for choosing which ones to
 * delete. In normal mode each row shows an unread dot, and a tap is passed to the listener. A long
 * press turns on selection mode: checkboxes replace the dots, taps are ignored, and checkbox
 * changes add or remove notify ids in delete_id. Leaving selection mode through
 * setCheckBoxVisiblity(false) unchecks everything and empties delete_id. The notification list is
 * shared state: the click handlers read it by position, so any change to it must be followed by a
 * notify call that rebinds the rows.
 */
package com.telretix.app.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.response.notification.Notification;
import com.telretix.app.response.notification.NotificationOptions;
import com.telretix.app.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Notify ids of the checked rows, which the host reads to know what to delete; kept in step
     * with each Notification's checked flag.
     */
    public ArrayList<Integer> delete_id;
    /**
     * True while selection mode is on; it decides whether rows show checkboxes or unread dots and
     * whether taps reach the listener.
     */
    private boolean chkBox_visible;
    private Context mContext;
    private List<Notification> mNotificationList;
    private OnNotificationClickListener mOnNotificationClickListener;

    public interface OnNotificationClickListener {
        void notification_onlongclicked();

        void onChecked();

        void onNotificationClick(Notification notification);
    }

    public void updateNotificationList(List<Notification> notification) {
        this.mNotificationList.clear();
        this.mNotificationList.addAll(notification);
        notifyDataSetChanged();
    }

    public void AddNotificationList(List<Notification> notification) {
        this.mNotificationList.addAll(notification);
        notifyDataSetChanged();
    }

    public NotificationAdapter(Context context, List<Notification> notificationList, OnNotificationClickListener onNotificationClickListener) {
        this.delete_id = new ArrayList<>();
        this.chkBox_visible = false;
        this.mContext = context;
        // The caller's list is stored as is, not copied, so clear and updateNotificationList also
        // change the caller's list.
        this.mNotificationList = notificationList;
        this.mOnNotificationClickListener = onNotificationClickListener;
    }

    @Override
    @NonNull
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new NotificationViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.row_item_notification, parent, false));
    }

    @SuppressLint("CheckResult")
    public void onBindViewHolder(@NonNull final NotificationViewHolder holder, final int position) {
        Log.i("mNotificationList", String.valueOf(this.mNotificationList.get(position).toString()));
        NotificationOptions options = this.mNotificationList.get(position).getNotify_options();
        holder.textTitle.setText(options.getTitle());
        holder.textDescription.setText(options.getDescription());
        String time = DateFormatUtil.getTimeCreated(this.mNotificationList.get(position).getCreated_at());
        holder.txt_created_at.setText(time);
        // The spaces on both sides pad the channel label inside its view.
        holder.txtNotification_type.setText("  " + options.getChannel() + "  ");
        if (this.chkBox_visible) {
            holder.chkBox.setVisibility(View.VISIBLE);
            holder.txtDots.setVisibility(View.GONE);
            // The checkbox is restored from the model because holders are reused and would
            // otherwise show an old row's state.
            holder.chkBox.setChecked(this.mNotificationList.get(position).isChecked());
        } else {
            holder.chkBox.setVisibility(View.INVISIBLE);
            // A read value of 1 means read, so the dot is hidden; any other value shows the green
            // unread dot.
            if (this.mNotificationList.get(position).getRead().intValue() == 1) {
                holder.txtDots.setVisibility(View.GONE);
            } else {
                holder.txtDots.setImageResource(R.drawable.ic_dot_green);
                holder.txtDots.setVisibility(View.VISIBLE);
            }
        }
        holder.chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    Notification data_checked = NotificationAdapter.this.mNotificationList.get(position);
                    if (!isChecked) {
                        // index of this notification's id in delete_id
                        int id = -1;
                        Iterator it = NotificationAdapter.this.delete_id.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            id++;
                            if (((Integer) it.next()).equals(Integer.valueOf(data_checked.getNotify_id()))) {
                                break;
                            }
                        }
                        // An int argument calls List.remove(int index), not remove(Object), so it
                        // removes by position.
                        NotificationAdapter.this.delete_id.remove(id);
                        data_checked.setChecked(false);
                    } else {
                        NotificationAdapter.this.delete_id.add(data_checked.getNotify_id());
                        data_checked.setChecked(true);
                    }
                    NotificationAdapter.this.mOnNotificationClickListener.onChecked();
                    // The list entry is the same object as data_checked, so this set only puts it
                    // back in place.
                    NotificationAdapter.this.mNotificationList.set(position, data_checked);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (NotificationAdapter.this.chkBox_visible) {
                    // In selection mode the long press is not consumed, so it starts nothing new.
                    return false;
                }
                NotificationAdapter.this.setCheckBoxVisiblity(true);
                NotificationAdapter.this.mOnNotificationClickListener.notification_onlongclicked();
                return true;
            }
        });
        RequestOptions requestOptions = new RequestOptions();
        // The circular profile drawable shows while the image loads and also when loading fails.
        requestOptions.placeholder(R.drawable.ic_profile_circle).error(R.drawable.ic_profile_circle).circleCrop();
        Glide.with(this.mContext).setDefaultRequestOptions(requestOptions).load(options.getNotification_image_url()).into(holder.notificationImage);
        NotificationOptions channelOptions = this.mNotificationList.get(position).getNotify_options();
        // basicImage stays visible with its previous drawable when the channel is null, because
        // only a non-null channel replaces it.
        holder.basicImage.setVisibility(View.VISIBLE);
        if (channelOptions.getChannel() != null) {
            setDefaultNotificationImage(holder.basicImage, channelOptions.getChannel());
        }
    }

    private void setDefaultNotificationImage(@NonNull ImageView basicImage, String channel) {
        // The channel is lower-cased first, so "Quiz" and "quiz" both get the quiz icon; every
        // channel other than course and quiz gets the default icon.
        switch (channel.toLowerCase()) {
            case "course":
                basicImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_course_notify));
                break;
            case "quiz":
                basicImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_quiz_notify));
                break;
            case "teacher":
            case "tutor":
            case "youtube_live":
            case "forum":
            case "general":
            default:
                basicImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_default_notify));
                break;
        }
    }

    /**
     * Checks every notification and adds each id that is not already in delete_id, so calling it
     * again adds no duplicates.
     */
    public void setAllChecked() {
        for (Notification notification : this.mNotificationList) {
            notification.setChecked(true);
            if (!this.delete_id.contains(notification.getNotify_id())) {
                this.delete_id.add(notification.getNotify_id());
            }
        }
        this.mOnNotificationClickListener.onChecked();
        notifyDataSetChanged();
    }

    public void clear() {
        this.mNotificationList.clear();
        notifyDataSetChanged();
    }

    private int getImage(String imagename) {
        // Looks up a drawable resource id by name in this app's package; getIdentifier returns 0
        // when there is no such name.
        return this.mContext.getResources().getIdentifier(imagename, "drawable", this.mContext.getPackageName());
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public Notification getData(int position) {
        return this.mNotificationList.get(position);
    }

    public List<Notification> getListAll() {
        return this.mNotificationList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public void removeItem(int position) {
        this.mNotificationList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move up one place, and their click listeners still hold their
        // old positions, so they are rebound. Example: removing position 2 from 5 items leaves 4,
        // so positions 2 and 3 are rebound (count 2).
        notifyItemRangeChanged(position, this.mNotificationList.size() - position);
    }

    public void updateItem(Notification notification, int position) {
        this.mNotificationList.set(position, notification);
        notifyItemChanged(position);
    }

    public int getItemCount() {
        return this.mNotificationList.size();
    }

    public void setCheckBoxVisiblity(boolean checkBoxVisiblity) {
        // Turning selection mode off unchecks every notification and empties delete_id, so no
        // selection carries over into the next long press.
        if (!checkBoxVisiblity) {
            for (Notification notification : this.mNotificationList) {
                notification.setChecked(false);
                this.delete_id.clear();
            }
        }
        this.chkBox_visible = checkBoxVisiblity;
        notifyDataSetChanged();
    }

    protected class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView basicImage;
        CheckBox chkBox;
        ConstraintLayout notification_contr;
        ImageView notificationImage;
        TextView textDescription;
        TextView textTitle;
        ImageView txtDots;
        TextView txtNotification_type;
        TextView txt_created_at;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.textTitle = (TextView) itemView.findViewById(R.id.txt_notify_title);
            this.textDescription = (TextView) itemView.findViewById(R.id.txt_second_title);
            this.basicImage = (ImageView) itemView.findViewById(R.id.basic_image);
            this.notificationImage = (ImageView) itemView.findViewById(R.id.notification_image);
            this.txtDots = (ImageView) itemView.findViewById(R.id.txt_dots);
            this.txt_created_at = (TextView) itemView.findViewById(R.id.txt_time);
            this.notification_contr = (ConstraintLayout) itemView.findViewById(R.id.notification_contr);
            this.chkBox = (CheckBox) itemView.findViewById(R.id.chkBox);
            this.txtNotification_type = (TextView) itemView.findViewById(R.id.txt_notify_type);
            // Draws the type label and the checkbox above the other views in the row, so they are
            // not hidden where they overlap.
            this.txtNotification_type.bringToFront();
            this.chkBox.bringToFront();
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Taps are ignored in selection mode, where a row is chosen through its checkbox;
            // getAdapterPosition gives the row's current position, not its position when bound.
            if (NotificationAdapter.this.mOnNotificationClickListener != null && !NotificationAdapter.this.chkBox_visible) {
                NotificationAdapter.this.mOnNotificationClickListener.onNotificationClick(NotificationAdapter.this.mNotificationList.get(getAdapterPosition()));
            }
        }
    }
}
