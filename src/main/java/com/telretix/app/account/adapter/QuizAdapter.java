/*
 * Shows quiz cards from one of two lists, chosen once when the adapter is built. The my-quiz list
 * holds entries that wrap a quiz, while the other list holds quizzes directly. The flag decides
 * which list bind and count read; the other list is never shown. Clicks report only the position,
 * so the host must index into the same list.
 */
package com.telretix.app.account.adapter;

import android.content.Context;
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
import com.telretix.app.account.model.quiz.MyQuizListDatum;
import com.telretix.app.account.model.quiz.QuizListDatum;

import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {
    private Context mContext;
    /**
     * Fixed at construction; decides which list is shown and counted.
     */
    private boolean isFromMyQuiz;
    private List<MyQuizListDatum> mMyQuizList;
    private List<QuizListDatum> mQuizList;
    private OnQuizItemClickListener mQuizClickListener;

    public interface OnQuizItemClickListener {
        void onQuizClick(int position);
    }

    public QuizAdapter(Context context, List<MyQuizListDatum> myQuizListDatum, List<QuizListDatum> quizList, OnQuizItemClickListener listener, boolean _isFromMyQuiz) {
        this.mContext = context;
        this.mMyQuizList = myQuizListDatum;
        this.mQuizList = quizList;
        this.mQuizClickListener = listener;
        this.isFromMyQuiz = _isFromMyQuiz;
    }

    /**
     * Replaces the contents rather than appending, then redraws.
     */
    public void addToMyQuizList(List<MyQuizListDatum> myQuizList) {
        this.mMyQuizList.clear();
        this.mMyQuizList.addAll(myQuizList);
        notifyDataSetChanged();
    }

    /**
     * Also a full replacement of the general quiz list.
     */
    public void addToQuizList(List<QuizListDatum> quizList) {
        this.mQuizList.clear();
        this.mQuizList.addAll(quizList);
        notifyDataSetChanged();
    }

    public void clearQuizList() {
        this.mQuizList.clear();
        notifyDataSetChanged();
    }

    public void clearMyQuizList() {
        this.mMyQuizList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuizViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.row_item_quiz, parent, false));
    }

    /**
     * Context.getDrawable(int), used below, needs API level 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {
        String quizTitle,tv_questions,image;
        if (isFromMyQuiz){
            quizTitle = mMyQuizList.get(position).getQuiz().getTitle();
            tv_questions = String.valueOf(mMyQuizList.get(position).getQuiz().getMaxNumberQuestions());
            image=mMyQuizList.get(position).getQuiz().getImage();
        } else {
            quizTitle = mQuizList.get(position).getTitle();
            tv_questions = String.valueOf(mQuizList.get(position).getMaxNumberQuestions());
            image=mQuizList.get(position).getImage();
        }
        holder.textTitle.setText(quizTitle);
        // Shows the localized "questions" label followed by the maximum question count, for
        // example the label plus "10".
        holder.textDescription.setText(mContext.getText(R.string.questions)+tv_questions);
        holder.textDescription.setBackground(mContext.getDrawable(R.drawable.bg_search));
        // The stored image value is a file name joined to a fixed storage path to form the full
        // URL.
        Glide.with(this.mContext).load("https://storage.example/prod/images/quizzes/"+image).into(holder.imageViewNewPic);
    }
    @Override
    public int getItemCount() {
        return isFromMyQuiz?mMyQuizList.size():mQuizList.size();
    }

    protected class QuizViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageViewNewPic;
        TextView textBookMark;
        TextView textDescription;
        TextView textTitle;

        public QuizViewHolder(View itemView) {
            super(itemView);
            this.textTitle = (TextView) itemView.findViewById(R.id.tv_quiz_name);
            this.textDescription = (TextView) itemView.findViewById(R.id.tv_quiz_description);
            this.imageViewNewPic = (ImageView) itemView.findViewById(R.id.iv_new_pic);
            this.textBookMark = (TextView) itemView.findViewById(R.id.tv_quiz_remark);
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (QuizAdapter.this.mQuizClickListener != null) {
                QuizAdapter.this.mQuizClickListener.onQuizClick(getAdapterPosition());
            }
        }
    }
}
