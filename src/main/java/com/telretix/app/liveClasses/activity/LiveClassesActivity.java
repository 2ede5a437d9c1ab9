/*
 * Reads the batch from the intent and asks LiveClassesViewModel for that batch's classes today.
 * When the answer arrives, the observer refills the shared classes list, which the vertical list's
 * adapter already holds. It then picks the class to show first and hands it to onCourseClick,
 * which puts that one class in the horizontal banner. The activity is also the
 * OnCourseDetailClickListener given to the list adapter, so the same method serves a tap on a row.
 * Documents open through viewLiveClassesDoc.
 */
package com.telretix.app.liveClasses.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.listener.LiveClassesViewListener;
import com.telretix.app.liveClasses.adapter.LiveClassesAdapter;
import com.telretix.app.liveClasses.adapter.LiveClassesBannerAdapter;
import com.telretix.app.liveClasses.model.LiveClassesCoursesItem;
import com.telretix.app.liveClasses.model.LiveCourseTodayClassesItem;
import com.telretix.app.liveClasses.viewmodel.LiveClassesViewModel;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A subscribed batch's live classes today (extra live_classes_data, or live_classes_id and live_video_id from a
 * notification): the class playing in the banner, and the day's classes with their document and quiz.
 */
public class LiveClassesActivity extends AppCompatActivity implements OnCourseDetailClickListener, LiveClassesViewListener,
        LiveClassesBannerAdapter.OnLearnMoreListerner {

    /**
     * One list shared by the adapter and the observer, so refilling it in place and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private final List<LiveCourseTodayClassesItem> classes = new ArrayList<>();
    private RecyclerView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_classes);
        LiveClassesCoursesItem batch = (LiveClassesCoursesItem) getIntent().getSerializableExtra("live_classes_data");
        // A batch passed whole gives its int id as a string; otherwise the string extra is used,
        // and with neither extra batchId is null and still goes to the view model.
        String batchId = batch != null ? String.valueOf(batch.getId()) : getIntent().getStringExtra("live_classes_id");
        // Null when the intent carries no video id, in which case the first class is shown.
        String videoId = getIntent().getStringExtra("live_video_id");
        banner = findViewById(R.id.rv_live_banner);
        banner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView list = findViewById(R.id.rv_live_classes);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the screen width in pixels along with the shared list and this
        // activity in its three listener roles.
        LiveClassesAdapter adapter = new LiveClassesAdapter(classes, this, this, getResources().getDisplayMetrics().widthPixels, this);
        list.setAdapter(adapter);
        ViewModelProviders.of(this).get(LiveClassesViewModel.class).getLiveClasses(batchId).observe(this, items -> {
            // Only the first batch of the answer is used; if the answer, or that batch's classes
            // today, is empty by AppUtils.isEmpty, nothing on screen changes.
            if (AppUtils.isEmpty(items) || AppUtils.isEmpty(items.get(0).getLiveClassesCoursesItem().getTodayClasses())) {
                return;
            }
            LiveClassesCoursesItem course = items.get(0).getLiveClassesCoursesItem();
            ((TextView) findViewById(R.id.tv_batch_name)).setText(course.getBatchName());
            // Clearing before addAll keeps a second answer from stacking duplicate rows.
            classes.clear();
            classes.addAll(course.getTodayClasses());
            adapter.notifyDataSetChanged();
            // The banner starts on the class whose video id equals live_video_id. If several
            // match, the last one wins. If none match, it starts on class 0. Example: video ids a,
            // b, c and live_video_id b give playing 1.
            int playing = 0;
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).getVideoId() != null && classes.get(i).getVideoId().equals(videoId)) {
                    playing = i;
                }
            }
            onCourseClick(playing);
        });
    }

    /** Plays this class in the banner. */
    @Override
    public void onCourseClick(int position) {
        // Each call sets a fresh banner adapter holding a one-element list, so the banner always
        // shows a single class; position must index into classes, which only has items after the
        // load.
        banner.setAdapter(new LiveClassesBannerAdapter(this, new ArrayList<>(Collections.singletonList(classes.get(position))), this));
    }

    @Override
    public void viewLiveClassesDoc(String url) {
        // The document URL is handed to the system as a view intent, so whichever app handles that
        // link opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onClick(String url, String buttonText, Integer courseId) {
        // The banner offers no "learn more" for a class
    }

    @Override
    public void onVideoClicked() {
    }
}
