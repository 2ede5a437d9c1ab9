/*
 * Serves both quiz and tutor search results through one row layout, with the mode fixed by the
 * isQuiz flag given at construction. That flag decides which of the two held lists drives the item
 * count, what each row binds (quiz image, title and question count, or tutor profile picture, name
 * and about text), and which callback of the nested OnClickListener a tap reaches. Either list can
 * be refilled or cleared at any time, but only the one that matches the mode is shown.
 */
package com.telretix.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.response.search.QuizDatum;
import com.telretix.app.response.search.TutorDatum;

import java.util.List;

public class SearchQuizTutorAdapter  extends RecyclerView.Adapter<SearchQuizTutorAdapter.SearchViewHolder> {

    private List<QuizDatum> mQuizList;
    private List<TutorDatum> mTutorList;
    private Context mContext;
    private OnClickListener mOnQuizClickListener;
    /**
     * Never changes after construction, so every row of one adapter is in the same mode.
     */
    private boolean mIsQuiz;

    public SearchQuizTutorAdapter(Context context,  boolean isQuiz, List<QuizDatum> quizlist, List<TutorDatum> tutorlist, OnClickListener listener) {
        mContext = context;
        mQuizList = quizlist;
        mTutorList = tutorlist;
        mIsQuiz = isQuiz;
        mOnQuizClickListener = listener;
    }

    public void addQuizToList(List<QuizDatum> list) {
        mQuizList.clear();
        mQuizList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Refills the tutor list even in quiz mode; the redraw that follows changes nothing visible
     * there, because the count and binding read only the quiz list.
     */
    public void addTutorToList(List<TutorDatum> list) {
        mTutorList.clear();
        mTutorList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearQuiz() {
        mQuizList.clear();
        notifyDataSetChanged();
    }

    public void clearTutor() {
        mTutorList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new SearchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_search_quiz, viewGroup, false));
    }

    /**
     * Context.getDrawable(int), used in the quiz branch, needs API level 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {

        String imageUrl, title, description;

        if (mIsQuiz) {
            imageUrl = "https://cdn.example/prod/images/quizzes/" + mQuizList.get(position).getImage();
            title = mQuizList.get(position).getTitle();
            // A maximum of 10 gives the text "10 Questions".
            description = mQuizList.get(position).getMaxNumberQuestions() + " Questions";
            // Quiz rows get a fixed background and text colour on the description; the tutor
            // branch leaves these as the layout sets them, which holds because one adapter never
            // mixes modes.
            holder.textDescription.setBackground(mContext.getDrawable(R.drawable.bg_search));
            holder.textDescription.setTextColor(Color.parseColor("#51bb0f"));
        } else {
            // The tutor's profile picture comes from its user info and is appended to a fixed
            // profile image base path, while the name comes from its user.
            imageUrl = "https://cdn.example/prod/images/profiles/" + mTutorList.get(position).getUserInfo().getProfilePic();
            title = mTutorList.get(position).getUser().getName();
            description = mTutorList.get(position).getAbout();

        }
        Glide.with(mContext).load(imageUrl).into(holder.imageViewNewPic);
        holder.textTitle.setText(title);
        holder.textDescription.setText(description);

    }


    @Override
    public int getItemCount() {
        return mIsQuiz ? mQuizList.size() : mTutorList.size();
    }


    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textTitle, textDescription;
        ImageView imageViewNewPic;

        public SearchViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);

            textTitle = view.findViewById(R.id.tv_search_name);
            textDescription = view.findViewById(R.id.tv_search_description);
            imageViewNewPic = view.findViewById(R.id.iv_search);
        }

        @Override
        public void onClick(View view) {
            if (mOnQuizClickListener != null) {
                if (mIsQuiz)
                    mOnQuizClickListener.onQuizClick(mQuizList.get(getAdapterPosition()));
                else
                    mOnQuizClickListener.onTutorClick(mTutorList.get(getAdapterPosition()));

            }

        }
    }

    public interface OnClickListener {
        void onQuizClick(QuizDatum quiz);

        void onTutorClick(TutorDatum tutor);

    }

}
