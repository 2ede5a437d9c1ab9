/*
 * Loads notifications through NotificationViewModel ten at a time. page tracks which page was last
 * requested, so the list observer knows whether to replace the adapter's list (page 1) or append
 * to it. The scroll listener asks for the next page when the last row is visible, no request is
 * pending and the view model does not report the list as stopped. Selection mode swaps
 * mark-all-read for delete and select-all; a successful delete leaves selection mode and reloads
 * from page 1. Tapping a notification or marking all read updates the loaded items right away
 * instead of waiting for a reload.
 */
package com.telretix.app.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.account.adapter.NotificationAdapter;
import com.telretix.app.account.viewmodel.NotificationViewModel;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.forum.activities.FeedCommentActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.liveClasses.activity.LiveClassesActivity;
import com.telretix.app.response.notification.Notification;
import com.telretix.app.response.notification.NotificationOptions;
import com.telretix.app.youtube.activity.YoutubeLiveActivity;

import java.util.ArrayList;

/**
 * The user's notifications, newest first and paged: a tap marks one read and opens its target by channel; "mark all
 * read"; a long press starts selecting, then the chosen ones are deleted.
 */
public class NotificationActivity extends AppCompatActivity implements NotificationAdapter.OnNotificationClickListener {

    private static final int PER_PAGE = 10;

    private NotificationViewModel viewModel;
    private NotificationAdapter adapter;
    private TextView markAllRead, delete, selectAll, noData;
    /**
     * The page most recently requested, which is not always the last one received. The observers
     * compare it with 1.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until its list or error arrives. It stops every
     * scroll event from requesting the same next page again.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        markAllRead = findViewById(R.id.tv_mark_all_read);
        delete = findViewById(R.id.tv_delete);
        selectAll = findViewById(R.id.tv_select_all);
        noData = findViewById(R.id.tv_no_data);
        RecyclerView list = findViewById(R.id.rv_notifications);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(this, new ArrayList<>(), this);
        list.setAdapter(adapter);
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        viewModel.getNotificationList().observe(this, notifications -> {
            loading = false;
            // A null list ends loading but changes nothing on screen.
            if (notifications == null) {
                return;
            }
            // Any non-null list, even an empty one, hides the no-data text.
            noData.setVisibility(View.GONE);
            // Example: after load(2), page is 2, so the ten new items are appended after the first
            // ten. After a delete calls load(1), the list is replaced.
            if (page == 1) {
                adapter.updateNotificationList(notifications);
            } else {
                adapter.AddNotificationList(notifications);
            }
        });
        viewModel.getNotificationError().observe(this, message -> {
            loading = false;
            // Errors on later pages are ignored, so loaded items stay. Only a first-page error
            // clears the list and shows the message.
            if (page == 1) {
                adapter.clear();
                noData.setText(message);
                noData.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getNotificationDelete().observe(this, deleted -> {
            // Only a true result leaves selection mode and reloads from page 1, which drops the
            // deleted items. On false the selection stays.
            if (deleted) {
                stopSelecting();
                load(1);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items loaded and no request pending, reaching position 19
                // requests page 3. Afterwards loading blocks further requests until a reply
                // arrives.
                if (!loading && !viewModel.IsStopped() && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        markAllRead.setOnClickListener(view -> {
            // The request goes out first, then every loaded item is set to read locally so the
            // list shows the change without reloading. Items not yet paged in are not touched
            // here.
            viewModel.notificationAllRead(0);
            for (Notification notification : adapter.getListAll()) {
                notification.setRead(1);
            }
            adapter.notifyDataSetChanged();
        });
        selectAll.setOnClickListener(view -> adapter.setAllChecked());
        delete.setOnClickListener(view -> {
            // Nothing is sent when no item is checked. Otherwise the ids go as one comma-joined
            // string; for example, ids 3 and 7 become "3,7".
            if (!adapter.delete_id.isEmpty()) {
                viewModel.notificationDelete(TextUtils.join(",", adapter.delete_id));
            }
        });
        // The first page is requested only after every observer is attached.
        load(1);
    }

    /**
     * Records the page and sets loading before sending the request, so the observers' page checks
     * and the scroll guard both see this request.
     */
    private void load(int page) {
        this.page = page;
        loading = true;
        viewModel.loadNotificationList(page, PER_PAGE);
    }

    /**
     * Reverses notification_onlongclicked: hides the check boxes, delete and select-all, and shows
     * mark-all-read again.
     */
    private void stopSelecting() {
        adapter.setCheckBoxVisiblity(false);
        delete.setVisibility(View.GONE);
        selectAll.setVisibility(View.GONE);
        markAllRead.setVisibility(View.VISIBLE);
    }

    @Override
    public void notification_onlongclicked() {
        delete.setVisibility(View.VISIBLE);
        selectAll.setVisibility(View.VISIBLE);
        markAllRead.setVisibility(View.GONE);
    }

    @Override
    public void onChecked() {
    }

    @Override
    public void onNotificationClick(Notification notification) {
        // Marks the notification read on the server and locally at once, then opens its target. A
        // channel with no target only marks it read.
        viewModel.notificationRead(notification.getNotify_id());
        notification.setRead(1);
        adapter.notifyDataSetChanged();
        Intent target = target(notification.getNotify_options());
        if (target != null) {
            startActivity(target);
        }
    }

    /** The screen a notification leads to, by its channel, as its push does. */
    private Intent target(NotificationOptions options) {
        // A null channel becomes empty and falls through to default. Lower-casing lets "Course"
        // and "course" match the same case.
        String channel = options.getChannel() == null ? "" : options.getChannel().toLowerCase();
        switch (channel) {
            case "course":
                return new Intent(this, CourseDetailActivity.class).putExtra("CourseId", options.getCourseId());
            case "quiz":
                return new Intent(this, QuizIntroductionActivity.class).putExtra("QUIZ_ID", options.getQuizId()).putExtra("FROM_QUIZ_LIST", true);
            case "tutor":
            // tutor and teacher both lead to the same screen.
            case "teacher":
                return new Intent(this, TeacherScreenActivity.class).putExtra("author_id", options.getTutor_id());
            case "forum":
                // If a comment id is present, the comment thread opens; without one, the post
                // itself opens.
                if (options.getCommentId() != null) {
                    return new Intent(this, FeedCommentActivity.class).putExtra("post_id", options.getPostId()).putExtra("comment_id", options.getCommentId());
                }
                return new Intent(this, FeedActivity.class).putExtra("post_id", options.getPostId());
            case "live_course":
                return new Intent(this, LiveClassesActivity.class).putExtra("live_classes_id", options.getLiveCourseId())
                        .putExtra("live_video_id", options.getVideo_id());
            case "youtube_live":
                return new Intent(this, YoutubeLiveActivity.class).putExtra("CHANNEL_ID", options.getChannel_id())
                        .putExtra("VIDEO_NOTIFICATION_ID", options.getVideo_id()).putExtra("notification_scrn", true);
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible delete button means selection mode is on, so back first leaves selection mode
        // instead of closing the screen.
        if (delete.getVisibility() == View.VISIBLE) {
            stopSelecting();
        } else {
            super.onBackPressed();
        }
    }
}
