/*
 * Lists downloaded videos, shows each video's download state, and allows at most one row to be
 * checked at a time. When a row is bound, its stored download record is looked up by video URL.
 * The raw status comes from the stored value or, when the remote flag is off, from the system
 * download manager, which is then saved back. statusViewer reduces the raw status to three states:
 * finished, still downloading, or retry. A static lastChecked reference holds the single checked
 * checkbox. CheckBoxChangeNotifier is the one place that changes it, and it reports each change to
 * the host.
 */
package com.telretix.app.account.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.ExoplayerDownload.ExoPlayerDownloadMangerUtil;
import com.telretix.app.R;
import com.telretix.app.Room.DownloadDb;
import com.telretix.app.Room.DownloadModel;
import com.telretix.app.downloadManger.DownloadMangerUtil;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.NetworkUtil;

import java.io.File;
import java.util.List;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.viewHolder> {
    /**
     * Static, so it is shared by all instances of this adapter; it points at the checkbox that is
     * checked now, or is null.
     */
    private static CheckBox lastChecked;
    private Context context;
    private Context mContext;
    private List<DownloadModel> offlineList;
    private OnOfflineItemClickListener onOfflineItemClickListener;

    public interface OnOfflineItemClickListener {
        void onOfflineVideoCheckBox(Boolean isChecked, int position, DownloadModel downloadModel);

        void onOfflineVideoClick(int position, DownloadModel downloadModel);
    }

    public OfflineAdapter(Context mContext, List<DownloadModel> videos, OnOfflineItemClickListener onOfflineVideoClick, Context context) {
        this.mContext = mContext;
        this.offlineList = videos;
        this.onOfflineItemClickListener = onOfflineVideoClick;
        this.context = context;
    }

    @NonNull
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new viewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.offline_item_list, parent, false));
    }

    /**
     * Drops the checked reference, because the checked row's holder may now show a different item.
     */
    public void RemoveItem(DownloadModel model) {
        if (model != null) {
            this.offlineList.remove(model);
            lastChecked = null;
            notifyDataSetChanged();
        }
    }

    public void onBindViewHolder(@NonNull final viewHolder holder, final int position) {
        holder.offlineItem.setText(this.offlineList.get(position).getTitle());
        // Removes the old listener first, so that clearing a recycled checkbox below cannot run a
        // listener bound to another position.
        holder.checkBox.setOnCheckedChangeListener(null);
        // If a recycled holder arrives still checked, it is unchecked through the notifier, which
        // reports false to the host for this position.
        if (holder.checkBox.isChecked()) {
            CheckBoxChangeNotifier(false, holder, position, this.offlineList.get(position));
        }
        final DownloadDb downloadDb = DownloadDb.getDb_instance(this.context);
        final DownloadModel downloadModel = downloadDb.getDownloadDAO().GetModelFromUrl(this.offlineList.get(position).getVideoUrl());
        String status;
        Log.d("exo_player", "onBindViewHolder: " + downloadModel.getStatus());
        // With the remote flag on, the stored status is used as is. With it off, the download
        // manager is queried by download id, and the result is saved to the database before being
        // mapped.
        if (RemoteConfig.getExo_player_download_enable()) {
            status = statusViewer(downloadModel.getStatus());
        } else {
            status = new DownloadMangerUtil(this.context).Checkstatus(downloadModel.getDownloadId());
            downloadModel.setStatus(status);
            downloadDb.getDownloadDAO().updateVideoKey(downloadModel);
            status = statusViewer(status);
        }
        // RETRY shows the retry button and the checkbox; SUCCESSFUL shows the checkbox and the
        // play icon; anything else shows the lower-cased status text, such as "downloading..", and
        // hides the checkbox.
        if (status.equalsIgnoreCase("RETRY")) {
            holder.retry.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
            holder.videoIcon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.retry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d("exo", "onClick: " + downloadModel.getVideoUrl());
                    // Schedules the same URL, folder and names again, using whichever download
                    // path the remote flag selects.
                    if (RemoteConfig.getExo_player_download_enable()) {
                        if (NetworkUtil.checkNetworkStatus(OfflineAdapter.this.context)) {
                            new ExoPlayerDownloadMangerUtil(OfflineAdapter.this.context).SheduleDownload(downloadModel.getVideoUrl(), new File(downloadModel.getLocation()), downloadModel.getDownloadTitle(), downloadModel.getTitle(), downloadModel.getFileName());
                        } else {
                            Toast.makeText(OfflineAdapter.this.mContext, "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        DownloadModel model = new DownloadMangerUtil(OfflineAdapter.this.context).SheduleDownload(downloadModel.getVideoUrl(), new File(downloadModel.getLocation()), downloadModel.getDownloadTitle(), downloadModel.getTitle(), downloadModel.getFileName());
                        // The download-manager path returns an updated record, which is saved; a
                        // null result means nothing was scheduled and the user is asked to retry.
                        if (model != null) {
                            downloadDb.getDownloadDAO().updateVideoKey(model);
                        } else {
                            Toast.makeText(OfflineAdapter.this.context, "Please Retry", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Rebinding this row reads the status again, so the row leaves the retry state
                    // once the new download is running.
                    OfflineAdapter.this.notifyItemChanged(position);
                }
            });
        } else if (status.equalsIgnoreCase("SUCCESSFUL")) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.retry.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.retry.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.videoIcon.setVisibility(View.GONE);
            holder.status.setText(status.toLowerCase());
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OfflineAdapter.this.CheckBoxChangeNotifier(isChecked, holder, position, OfflineAdapter.this.offlineList.get(position));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.d("offline", "onClick: clicked");
                OfflineAdapter.this.onOfflineItemClickListener.onOfflineVideoClick(position, OfflineAdapter.this.offlineList.get(position));
            }
        });
    }

    /**
     * Maps raw status names, ignoring case: pending, paused and running become "DOWNLOADING..",
     * successful becomes "SUCCESSFUL", and every other value, such as "STATUS_FAILED", becomes
     * "RETRY".
     */
    private String statusViewer(String status) {
        Log.d("downlaod_status", "statusViewer: " + status);
        if (status.equalsIgnoreCase("STATUS_PENDING")) {
            return "DOWNLOADING..";
        }
        if (status.equalsIgnoreCase("STATUS_PAUSED")) {
            return "DOWNLOADING..";
        }
        if (status.equalsIgnoreCase("STATUS_SUCCESSFUL")) {
            return "SUCCESSFUL";
        }
        if (status.equalsIgnoreCase("STATUS_RUNNING")) {
            return "DOWNLOADING..";
        }
        return "RETRY";
    }

    private void CheckBoxChangeNotifier(boolean isChecked, @NonNull viewHolder holder, int position, DownloadModel downloadModel) {
        Log.d("offline", ":checked" + isChecked);
        // Keeps the box in step when this is called directly from bind rather than from a tap.
        holder.checkBox.setChecked(isChecked);
        if (holder.checkBox.isChecked()) {
            // Inside this branch isChecked is true, so the previous box is unchecked. Its listener
            // calls back in and sets lastChecked to null, which is why the new box is stored only
            // after this line.
            if (lastChecked != null) {
                lastChecked.setChecked(!isChecked);
            }
            lastChecked = holder.checkBox;
        } else {
            lastChecked = null;
        }
        // The host hears about every change, including the automatic uncheck of the previous row.
        this.onOfflineItemClickListener.onOfflineVideoCheckBox(isChecked, position, downloadModel);
    }

    public int getItemCount() {
        return this.offlineList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox checkBox;
        TextView offlineItem;
        Button retry;
        TextView status;
        ImageView videoIcon;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            this.offlineItem = (TextView) itemView.findViewById(R.id.offline_item_title);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.offline_check_box);
            this.status = (TextView) itemView.findViewById(R.id.status);
            this.retry = (Button) itemView.findViewById(R.id.retry);
            this.videoIcon = (ImageView) itemView.findViewById(R.id.video_icon);
        }

        public void onClick(View v) {
            Log.d("offline", "onClick: clicked");
            if (OfflineAdapter.this.onOfflineItemClickListener != null) {
                Log.d("offline", "onClick: clicked");
                OfflineAdapter.this.onOfflineItemClickListener.onOfflineVideoClick(getAdapterPosition(), OfflineAdapter.this.offlineList.get(getAdapterPosition()));
            }
        }
    }
}
