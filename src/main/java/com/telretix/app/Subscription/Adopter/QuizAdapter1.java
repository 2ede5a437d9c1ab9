/*
 * Shows quizzes in a RecyclerView from one of two lists, picked once by the constructor flag: the
 * user's own quiz entries, whose quiz data sits in a nested object, or plain quiz entries. The
 * flag decides both the item count and which list onBindViewHolder reads, so the other list is
 * never shown. The add and clear methods change the stored lists in place and redraw every row.
 * Row taps reach the listener as an adapter position.
 */
package com.telretix.app.Subscription.Adopter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.account.model.quiz.MyQuizListDatum;
import com.telretix.app.account.model.quiz.QuizListDatum;
import com.telretix.app.remoteConfig.RemoteConfig;

import java.util.List;

public class QuizAdapter1 extends RecyclerView.Adapter<QuizAdapter1.QuizViewHolder> {
    private List<MyQuizListDatum> mMyQuizList;
    private List<QuizListDatum> mQuizList;
    private OnQuizItemClickListener mQuizClickListener;
    private Context mContext;
    /**
     * True makes mMyQuizList drive the count and the binding, and false makes mQuizList drive
     * them. No method changes it after construction.
     */
    private boolean isFromMyQuiz;

    /**
     * The lists are stored by reference, so later add and clear calls also change the lists the
     * caller passed in.
     */
    public QuizAdapter1(Context context, List<MyQuizListDatum> myQuizList, List<QuizListDatum> quizList,
                        OnQuizItemClickListener quizClickListener, boolean isMyQuiz) {
        this.mContext = context;
        this.mMyQuizList = myQuizList;
        this.mQuizList = quizList;
        this.mQuizClickListener = quizClickListener;
        this.isFromMyQuiz = isMyQuiz;
    }

    /**
     * Replaces the whole content rather than appending to it, then refreshes all rows. The change
     * is visible only when the adapter was built with the my-quiz flag.
     */
    public void addToMyQuizList(List<MyQuizListDatum> myQuizList) {
        mMyQuizList.clear();
        mMyQuizList.addAll(myQuizList);
        notifyDataSetChanged();
    }

    /**
     * Same replace-and-refresh as addToMyQuizList, for the plain quiz list shown when the flag is
     * false.
     */
    public void addToQuizList(List<QuizListDatum> quizList) {
        mQuizList.clear();
        mQuizList.addAll(quizList);
        notifyDataSetChanged();
    }

    public void clearQuizList() {
        mQuizList.clear();
        notifyDataSetChanged();
    }

    public void clearMyQuizList() {
        mMyQuizList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // Each row reuses a course card layout, and onBindViewHolder hides that layout's rating
        // and price views.
        view = inflater.inflate(R.layout.row_item_recent_added_course1, parent, false);
        return new QuizViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {
        String name = "";
        String description = "";
        String image = "";

        // For the user's own quizzes, the title, question count and image all come from the nested
        // quiz object.
        if (isFromMyQuiz) {
            name = mMyQuizList.get(position).getQuiz().getTitle();
            description = String.valueOf(mMyQuizList.get(position).getQuiz().getMaxNumberQuestions());
            image = mMyQuizList.get(position).getQuiz().getImage();
        } else {
            name = mQuizList.get(position).getTitle();
            description = String.valueOf(mQuizList.get(position).getMaxNumberQuestions());
            image = mQuizList.get(position).getImage();
        }

        holder.rbCourseRating.setVisibility(View.GONE);
        holder.tvRating.setVisibility(View.GONE);
        holder.txtPrice.setVisibility(View.GONE);
        holder.textTitle.setText(name);
        // The count is appended to the localized questions label, so a quiz with at most 10
        // questions shows that label followed by 10.
        holder.textDescription.setText(mContext.getText(R.string.questions) + description);
        // When the remote flag is set, every row shows the same bundled quiz icon. Otherwise the
        // image name is appended to the CDN folder path and loaded with Glide, and a null name
        // leaves the image view unchanged.
        if (RemoteConfig.getSet_default_quiz_image()) {
            holder.imageViewNewPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_quiz));
        } else {
            if (image != null)
                Glide.with(mContext).load("https://cdn.example/prod/images/quizzes/" + image).into(holder.imageViewNewPic);
        }
    }

    @Override
    public int getItemCount() {
        return isFromMyQuiz ? mMyQuizList.size() : mQuizList.size();
    }

    public interface OnQuizItemClickListener {
        void onQuizClick(int position);
    }

    protected class QuizViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textTitle, textDescription, textBookMark;
        ImageView imageViewNewPic;
        private RatingBar rbCourseRating;
        private TextView tvRating, txtPrice;

        public QuizViewHolder(View view) {
            super(view);

            textTitle = view.findViewById(R.id.tv_youtube_class_title);
            textDescription = view.findViewById(R.id.tv_time_remaining);
            imageViewNewPic = view.findViewById(R.id.iv_youtube);
            textBookMark = view.findViewById(R.id.tv_popular_original_price);
            rbCourseRating = view.findViewById(R.id.rb_popular);
            tvRating = view.findViewById(R.id.tv_popular_rating);
            itemView.setOnClickListener(this);
            txtPrice = view.findViewById(R.id.tv_popular_original_price);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position, which can differ from the position it
            // was bound at if the list has changed since then.
            if (mQuizClickListener != null)
                mQuizClickListener.onQuizClick(getAdapterPosition());
        }
    }
}
