/*
 * Loads the subscribed batches through LiveClassesViewModel and shows them in a vertical list.
 * Each answer replaces the whole list. A tap starts LiveClassesActivity with the whole batch as
 * live_classes_data, but only when that batch has a nonzero count of classes today; otherwise the
 * tap does nothing.
 */
package com.telretix.app.liveClasses.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.liveClasses.adapter.ViewAllSubLiveClassesAdapter;
import com.telretix.app.liveClasses.model.LiveClassesItem;
import com.telretix.app.liveClasses.viewmodel.LiveClassesViewModel;

import java.util.ArrayList;
import java.util.List;

/** Every live batch the user subscribed to; a batch with classes today opens them, as the dashboard's row does. */
public class SubLiveClassesListActivity extends AppCompatActivity implements ViewAllSubLiveClassesAdapter.OnLiveClassesItemClickListener {

    /**
     * The list onLiveClassesClick indexes by position; it is also the list given to the adapter,
     * so both must stay in step.
     */
    private final List<LiveClassesItem> batches = new ArrayList<>();
    private ViewAllSubLiveClassesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_live_classes_list);
        RecyclerView list = findViewById(R.id.rv_all_live_classes);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with an empty list in its first slot and this list in its second, a
        // listener, and true.
        adapter = new ViewAllSubLiveClassesAdapter(this, new ArrayList<>(), batches, this, true);
        list.setAdapter(adapter);
        ViewModelProviders.of(this).get(LiveClassesViewModel.class).getSubscriptionLiveList().observe(this, items -> {
            // The list is cleared before each answer, so a failed load, which delivers null,
            // leaves it empty rather than showing the earlier batches.
            adapter.clearMyLiveClassesList();
            if (items != null) {
                adapter.addToMyLiveClassesList(items);
            }
        });
    }

    @Override
    public void onLiveClassesClick(int position) {
        // A count of 0 means no classes today, and the tap is ignored.
        if (batches.get(position).getLiveClassesCoursesItem().getTodayclassCount() != 0) {
            Intent intent = new Intent(this, LiveClassesActivity.class);
            // The batch travels whole, which LiveClassesCoursesItem can do because it is
            // Serializable; the opened screen takes its id from it.
            intent.putExtra("live_classes_data", batches.get(position).getLiveClassesCoursesItem());
            startActivity(intent);
        }
    }
}
