/*
 * Backs a RecyclerView of a user's enrolled courses from a list of Datum records that the caller
 * passes in and keeps sharing. The constructor flag picks one row layout for every row.
 * onBindViewHolder fills each row with the course name, image, author, category, enrolment text,
 * validity text and a button label. A row click reports that record's course id through the
 * listener. addToList appends records to the same list and redraws the whole list, so the caller's
 * list grows as well.
 */
package com.telretix.app.mycourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.response.mycourses.Datum;
import com.telretix.app.utils.AppUtils;

import java.util.List;

public class MyCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied: addToList mutates this list, and positions passed to get()
     * index straight into it.
     */
    private List<Datum> mMenuViewModel;
    /**
     * May be null, in which case row clicks are ignored.
     */
    private MyCoursesListener mMyCoursesListener;
    /**
     * Fixed at construction. It is the only input to the layout choice, because onCreateViewHolder
     * never looks at viewType.
     */
    private boolean mIsFromViewAll;

    /*
    To add the items in the list inside the class.
     */
    public MyCoursesAdapter(List<Datum> menuViewModel, Context context, MyCoursesListener coursesListener, boolean isFromViewAll) {
        this.mContext = context;
        this.mMenuViewModel = menuViewModel;
        this.mMyCoursesListener = coursesListener;
        this.mIsFromViewAll = isFromViewAll;
    }

    /*
    To append the items in the list inside the class.
     */
    public void addToList(List<Datum> myCoursesData) {
        mMenuViewModel.addAll(myCoursesData);
        // Every row is refreshed, not just the appended range. Passing an empty list still
        // triggers a full redraw.
        notifyDataSetChanged();
    }

    /**
     * To populate the RecyclerView with menu list.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // True gives the view-all row layout and false the compact one. Both layouts must contain
        // every view id looked up in ViewHolder.
        if (mIsFromViewAll) {
            return new MyCoursesAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_view_all_my_course, parent, false));
        } else {
            return new MyCoursesAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_my_courses, parent, false));
        }
    }

    /*
    To add the data in the list and show to the UI.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // With recycling turned off, a holder is never rebound to another record. So the validity
        // text, which is only set when present, cannot be left over from a different course.
        holder.setIsRecyclable(false);
        ((MyCoursesAdapter.ViewHolder) holder).tvMyCourseName.setText(mMenuViewModel.get(position).getCourse().getCourseName());
        // The image address is a fixed base path followed by the record's image name. A null name
        // would be joined in as the text null.
        Glide.with(mContext).load("https://cdn.example/prod/images/courses/" + mMenuViewModel.get(position).getCourse().getImage())
                .into(((MyCoursesAdapter.ViewHolder) holder).imageViewMyCourse);
        ((MyCoursesAdapter.ViewHolder) holder).tvMyCourseTeacherName.setText(mMenuViewModel.get(position).getCourse().getAuthor().getName());
        ((MyCoursesAdapter.ViewHolder) holder).tvMyCourseCategory.setText("Category: "
                + mMenuViewModel.get(position).getCourse().getCategory().getValue());
        ((MyCoursesAdapter.ViewHolder) holder).tvMyCourseEnroll.setText(mContext.getString(R.string.course_enroll_date)
                + mMenuViewModel.get(position).getCreatedAt());
        // Without a validity value the view keeps whatever its layout defines.
        if (mMenuViewModel.get(position).getValidity() != null) {
            ((MyCoursesAdapter.ViewHolder) holder).tvMyCourseValid.setText(mContext.getString(R.string.course_validity_date)
                    + mMenuViewModel.get(position).getValidity());
        }
        // The label defaults to continue-learning and switches to get-started when
        // AppUtils.isEmpty reports the completion log empty.
        String buttonText=mContext.getString(R.string.continue_learning);
        if(AppUtils.isEmpty(mMenuViewModel.get(position).getCompletionLog())){
            buttonText=mContext.getString(R.string.get_started);
        }
        ((MyCoursesAdapter.ViewHolder) holder).tvMyCourseContinue.setText(buttonText);
    }

    @Override
    public int getItemCount() {
        return mMenuViewModel.size();
    }

    /*
    Interface for ViewHolder to achieve onClick functionality.
     */
    public interface MyCoursesListener {
        void onMyCoursesTapped(int courseId);
    }

    /*
    To add views or components of UI and performing onClick functionality.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageViewMyCourse;
        /**
         * These views are found by ids whose names differ from the field names. If a layout lacks
         * one of the ids, findViewById returns null and binding fails on that view.
         */
        private TextView tvMyCourseName, tvMyCourseTeacherName, tvMyCourseCategory,
                tvMyCourseEnroll, tvMyCourseContinue, tvMyCourseValid;


        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, not just the continue label.
            itemView.setOnClickListener(this);
            imageViewMyCourse = itemView.findViewById(R.id.iv_my_course);
            tvMyCourseName = itemView.findViewById(R.id.tv_trans_id);
            tvMyCourseTeacherName = itemView.findViewById(R.id.tv_courses_name);
            tvMyCourseCategory = itemView.findViewById(R.id.tv_status);
            tvMyCourseEnroll = itemView.findViewById(R.id.tv_my_course_enroll);
            tvMyCourseContinue = itemView.findViewById(R.id.tv_price);
            tvMyCourseValid = itemView.findViewById(R.id.tv_my_course_valid);
        }

        @Override
        public void onClick(View v) {
            if (mMyCoursesListener != null) {
                // The position is read at click time, so it points at the record currently shown
                // in that row.
                mMyCoursesListener.onMyCoursesTapped(mMenuViewModel.get(getAdapterPosition()).getCourseId());
            }
        }
    }
}
