/*
 * Backs a paged list of published courses and quizzes. Each entry is shown in a row_item_search
 * row with a title, a price or question count, an image and a share button. The list passed in is
 * kept and changed in place: UpdateDataList appends each page and ClearAllList empties it, and
 * both redraw every row. Row taps go to OnClickViewAllListener. The share button builds a dynamic
 * link through DynamicLinkUtil, which reports back to the hosting Context, so that Context must
 * implement DynamicLinkListener.
 */
package com.telretix.app.Teacher.Adopter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.multilevelview.models.RecyclerViewItem;
import com.telretix.app.R;
import com.telretix.app.Teacher.Model.PublishedCourseModel;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.response.details.CourseQuiz;
import com.telretix.app.utils.NetworkUtil;

import java.util.List;

public class ViewAllAdopter extends RecyclerView.Adapter<ViewAllAdopter.viewHolder> {
    private Context context;
    private List<RecyclerViewItem> list;
    private OnClickViewAllListener listerner;

    /**
     * The list is changed by UpdateDataList and ClearAllList, so it must be modifiable, and the
     * caller's reference sees those changes.
     */
    public ViewAllAdopter(Context context, List<RecyclerViewItem> list, OnClickViewAllListener listerner) {
        this.context = context;
        this.list = list;
        this.listerner = listerner;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new viewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        RecyclerViewItem topicsChapter = list.get(position);
        // Entries of any other type are left unbound.
        if (topicsChapter instanceof PublishedCourseModel) {
            final PublishedCourseModel publishedCourseModel = (PublishedCourseModel) topicsChapter;
            holder.textTitle.setText(publishedCourseModel.getCourseName());
            // Course rows hide the subtitle and show the price in textBookMark instead.
            holder.textSubtitle.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.VISIBLE);
            // getPaymentMode() must be non-null; "paid" shows rupee_symbol plus the amount and any
            // other mode shows Free.
            if (publishedCourseModel.getPaymentMode().equals("paid")) {
                holder.textBookMark.setText(context.getString(R.string.rupee_symbol) + publishedCourseModel.getAmount());
            } else {
                holder.textBookMark.setText("Free");
            }
            holder.textSubtitle.setBackground(context.getResources().getDrawable(R.drawable.bg_search));
            // Each bind attaches a new listener, replacing the one left by the row's previous
            // item.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network connection the tap does nothing. Otherwise the presenter
                    // is set up in order: Initialise with the Context as listener, set the course
                    // URL from the id, then GenerateDynamicLink. The cast throws
                    // ClassCastException if the Context is not a DynamicLinkListener.
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        DynamicLinkPresenter presenter = new DynamicLinkUtil();
                        presenter.Initialise((DynamicLinkListener) context);
                        presenter.SetCourseDetailUrl(publishedCourseModel.getId().toString());
                        presenter.GenerateDynamicLink();
                    }
                }
            });
            // Course images load from the course image path joined with the model's image name.
            String url = "https://media-bucket.example/prod/images/courses/" + publishedCourseModel.getImage();
            Glide.with(context).load(url).into(holder.picture);
        } else if (topicsChapter instanceof CourseQuiz) {
            final CourseQuiz courseQuiz = (CourseQuiz) topicsChapter;
            holder.textTitle.setText(courseQuiz.getTitle());
            holder.textSubtitle.setText(context.getText(R.string.questions) + " " + courseQuiz.getMaxNumberQuestions());
            // Quiz rows hide the price and show the question count in the subtitle instead.
            holder.textBookMark.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        DynamicLinkPresenter presenter = new DynamicLinkUtil();
                        presenter.Initialise((DynamicLinkListener) context);
                        // Same flow as the course share, but SetQuizUrl takes the quiz id.
                        presenter.SetQuizUrl(courseQuiz.getId().toString());
                        presenter.GenerateDynamicLink();
                    }
                }
            });
            // A remote config flag chooses between the bundled ic_quiz drawable and an image from
            // the quiz image path.
            if (RemoteConfig.getSet_default_quiz_image())
                holder.picture.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_quiz));
            else {
                String url = "https://media-bucket.example/prod/images/quizzes/" + courseQuiz.getImage();
                Glide.with(context).load(url).into(holder.picture);
            }
        }
    }

    /**
     * Appends the page to the held list and redraws all rows; with 10 rows and a page of 5, the
     * list holds 15. The log shows the page's size, not the total.
     */
    public void UpdateDataList(List<RecyclerViewItem> list) {
        this.list.addAll(list);
        Log.d("scroll", "UpdateDataList: " + list.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the held list, which is also the caller's list, and redraws; the log then reports 0.
     */
    public void ClearAllList() {
        this.list.clear();
        Log.d("scroll", "UpdateDataList: " + list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the search-row views once per inflated row and hides the rating bar for every row.
     */
    public class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout titleLayout;
        TextView title;
        TextView textTitle;
        TextView textSubtitle;
        ImageView picture, download, isPlaying;
        TextView textSerialNumber, textBookMark, shareButton;
        RatingBar ratingBar;

        public viewHolder(@NonNull View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.tv_search_name);
            textSubtitle = (TextView) view.findViewById(R.id.tv_search_description);
            picture = (ImageView) view.findViewById(R.id.iv_search);
            textBookMark = (TextView) view.findViewById(R.id.tv_search_price);
            ratingBar = (RatingBar) view.findViewById(R.id.rb_search_popular);
            ratingBar.setVisibility(View.GONE);
            shareButton = view.findViewById(R.id.share_button);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the item at the row's current adapter position.
            listerner.onClick(list.get(getAdapterPosition()));
        }
    }

    /**
     * onClick receives the entry of a tapped row.
     */
    public interface OnClickViewAllListener {
        void onClick(RecyclerViewItem topics);

        void onShareclick(String url);
    }
}
