/*
 * Placeholder e-book section that inflates the coming_soon layout and binds none of its views. It
 * has the same setDataInList entry point and adapter listener hooks as the course and quiz rows,
 * but every listener callback is empty and no click leads anywhere.
 */
package com.telretix.app.Teacher.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Teacher.Activity.TeacherScreenActivity;
import com.telretix.app.Teacher.Adopter.TeacherAdopter;
import com.telretix.app.home.response.youtube.YoutubeSnippet;

import java.util.List;

public class EbookFragment extends Fragment implements TeacherAdopter.OnClickTeacherListener {
    private RecyclerView mQuizRecyclerView;
    private TextView courseName, viewAll;
    private TeacherAdopter mQuizAdapter;
    private TeacherScreenActivity mActivity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coming_soon, container, false);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TeacherScreenActivity, because any other context makes this unchecked
        // cast throw ClassCastException.
        mActivity = (TeacherScreenActivity) context;
    }

    @Override
    public void onYoutubeList(List<YoutubeSnippet> mylist, RecyclerViewItem item) {

    }

    @Override
    public void onYoutubeLiveList(List<YoutubeSnippet> mylist, RecyclerViewItem item) {

    }

    public void setDataInList(List<RecyclerViewItem> mQuizList) {
        // onViewCreated assigns nothing, so the recycler view and the two text fields are still
        // null here. The setAdapter call therefore lands in the catch block, and the list only
        // produces a log line.
        try {
            mQuizAdapter = new TeacherAdopter(mActivity, mQuizList, this, false);
            mQuizRecyclerView.setAdapter(mQuizAdapter);
            // The title and link are only ever made visible, never hidden, when the list holds at
            // least one item.
            if (mQuizList.size() > 0) {
                courseName.setVisibility(View.VISIBLE);
                viewAll.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.d("Excc", "insidesetDataInList(mQuizList): " + e.getMessage());
        }

    }


    @Override
    public void onQuizClick(RecyclerViewItem object) {

    }

    /**
     * This callback is left empty, so no field above is ever set from the inflated layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }


}
