/*
 * Shows a quiz one question per row. Each row renders the question's HTML in a WebView, labels
 * four radio buttons with the question's first four options and lets the user pick one.
 * mSelectedAnsList is kept in step with mQuizQuesList by index. A tap stores the chosen option's
 * position there so that rebinding the row restores its selection, and the same tap reports the
 * question's id and the chosen option's id to the QuesAnswerListener given to the constructor. The
 * selection list is sized only in the constructor, so the question list must already be complete
 * when the adapter is built.
 */
package com.telretix.app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.model.quiz.QuizOption;
import com.telretix.app.account.model.quiz.QuizQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuizQuesAnswerAdapter extends RecyclerView.Adapter<QuizQuesAnswerAdapter.TextViewHolder> {

    private Context mContext;
    private QuesAnswerListener mQuesAnswerListener;
    private List<QuizQuestion> mQuizQuesList;
    /**
     * Holds one entry per question, at the same index as mQuizQuesList. Its option text is either
     * a selected position from "0" to "3" or the no-answer marker, and onBindViewHolder reads it
     * back.
     */
    private List<QuizOption> mSelectedAnsList = new ArrayList<>();

    public QuizQuesAnswerAdapter(Context pContext, List<QuizQuestion> pQuizQuesList, QuesAnswerListener pQuesAnswerListener) {
        this.mContext = pContext;
        this.mQuizQuesList = pQuizQuesList;
        // Marks every question as unanswered. This is the only place the list is filled, so rows
        // added to pQuizQuesList later would have no entry, and onBindViewHolder's get(position)
        // would throw for them.
        for (int lI = 0; lI < mQuizQuesList.size(); lI++) {
            QuizOption data = new QuizOption();
            data.setId(lI);
            data.setOption("5");
            mSelectedAnsList.add(data);
        }
        this.mQuesAnswerListener = pQuesAnswerListener;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {
        return new TextViewHolder(LayoutInflater.from(pViewGroup.getContext())
                .inflate(R.layout.item_quiz_ques_ans, pViewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder pTextViewHolder, int position) {

        //Set Question title and number
        pTextViewHolder.mTextViewQuesNo.setText(mContext.getString(R.string.questions) + (position + 1) + " / " + mQuizQuesList.size());

        // The WebView settings are applied on every bind, because a holder's WebView is configured
        // nowhere else.
        pTextViewHolder.mWebViewQues.getSettings().setJavaScriptEnabled(true);
        pTextViewHolder.mWebViewQues.getSettings().setSupportZoom(true);
        pTextViewHolder.mWebViewQues.getSettings().setBuiltInZoomControls(true);
        pTextViewHolder.mWebViewQues.getSettings().setDisplayZoomControls(false);
        pTextViewHolder.mWebViewQues.setVerticalScrollBarEnabled(true);
        pTextViewHolder.mWebViewQues.loadDataWithBaseURL(null, mQuizQuesList.get(position).getQuestion(), "text/html", "UTF-8", null);

        // Set options for question
        pTextViewHolder.mRadioButtonQue1.setText(mQuizQuesList.get(position).getOptionx().get(0).getOption());
        // Each question needs at least four options, or get(0) to get(3) throw
        // IndexOutOfBoundsException; any options past the fourth are never shown.
        pTextViewHolder.mRadioButtonQue2.setText(mQuizQuesList.get(position).getOptionx().get(1).getOption());
        pTextViewHolder.mRadioButtonQue3.setText(mQuizQuesList.get(position).getOptionx().get(2).getOption());
        pTextViewHolder.mRadioButtonQue4.setText(mQuizQuesList.get(position).getOptionx().get(3).getOption());

        //  "5" means no answer selected yet; otherwise restore the selected option
        if (mSelectedAnsList.get(position).getOption().equals("5")) {
            // Unchecking fires onCheckedChanged with false, which returns at once, so clearing a
            // row records and reports nothing.
            pTextViewHolder.mRadioButtonQue1.setChecked(false);
            pTextViewHolder.mRadioButtonQue2.setChecked(false);
            pTextViewHolder.mRadioButtonQue3.setChecked(false);
            pTextViewHolder.mRadioButtonQue4.setChecked(false);
        } else {
            // For example, a stored "2" parses to 2 and checks the third button. Checking fires
            // onCheckedChanged with true, which stores the same position again and calls the
            // listener again with the same ids.
            int lAnsPos = Integer.parseInt(mSelectedAnsList.get(position).getOption());
            setRadioButtonBackground(lAnsPos, pTextViewHolder);
        }

    }

    /*
     *   Check only the radio button of the selected option
     * */
    private void setRadioButtonBackground(int lAnsPos, TextViewHolder pTextViewHolder) {

        // Every case sets all four buttons, so exactly one ends up checked. A value outside 0 to 3
        // matches no case and leaves the buttons as they were; only updateOption writes positions,
        // and it writes only "0" to "3".
        switch (lAnsPos) {
            case 0:
                pTextViewHolder.mRadioButtonQue1.setChecked(true);
                pTextViewHolder.mRadioButtonQue2.setChecked(false);
                pTextViewHolder.mRadioButtonQue3.setChecked(false);
                pTextViewHolder.mRadioButtonQue4.setChecked(false);
                break;
            case 1:
                pTextViewHolder.mRadioButtonQue1.setChecked(false);
                pTextViewHolder.mRadioButtonQue2.setChecked(true);
                pTextViewHolder.mRadioButtonQue3.setChecked(false);
                pTextViewHolder.mRadioButtonQue4.setChecked(false);
                break;
            case 2:
                pTextViewHolder.mRadioButtonQue1.setChecked(false);
                pTextViewHolder.mRadioButtonQue2.setChecked(false);
                pTextViewHolder.mRadioButtonQue3.setChecked(true);
                pTextViewHolder.mRadioButtonQue4.setChecked(false);
                break;
            case 3:
                pTextViewHolder.mRadioButtonQue1.setChecked(false);
                pTextViewHolder.mRadioButtonQue2.setChecked(false);
                pTextViewHolder.mRadioButtonQue3.setChecked(false);
                pTextViewHolder.mRadioButtonQue4.setChecked(true);
                break;
        }
    }


    @Override
    public long getItemId(int pI) {
        return pI;
    }

    @Override
    public int getItemViewType(int pI) {
        // Each position gets its own view type, so RecyclerView hands a recycled holder back only
        // to the row it was created for and never binds one question's views to another.
        return pI;
    }

    @Override
    public int getItemCount() {
        return mQuizQuesList.size();
    }

    public interface QuesAnswerListener {
        /**
         * pQuesNo receives the question's id and pAnsNo the chosen option's id, not their list
         * positions.
         */
        void onQuesAnswer(int pQuesNo, int pAnsNo);
    }


    //ViewHolder for Quiz list
    public class TextViewHolder extends RecyclerView.ViewHolder
            implements CompoundButton.OnCheckedChangeListener {
        TextView mTextViewQuesNo;
        WebView mWebViewQues;
        RadioButton mRadioButtonQue1, mRadioButtonQue2, mRadioButtonQue3, mRadioButtonQue4;

        public TextViewHolder(View itemView) {
            super(itemView);

            mTextViewQuesNo = itemView.findViewById(R.id.tv_ques_no);
            mWebViewQues = itemView.findViewById(R.id.web_view);
            mRadioButtonQue1 = itemView.findViewById(R.id.rb_que_1);
            mRadioButtonQue2 = itemView.findViewById(R.id.rb_que_2);
            mRadioButtonQue3 = itemView.findViewById(R.id.rb_que_3);
            mRadioButtonQue4 = itemView.findViewById(R.id.rb_que_4);

            mRadioButtonQue1.setOnCheckedChangeListener(this);
            mRadioButtonQue2.setOnCheckedChangeListener(this);
            mRadioButtonQue3.setOnCheckedChangeListener(this);
            mRadioButtonQue4.setOnCheckedChangeListener(this);

        }

        //Select the answer by clicking
        @Override
        public void onCheckedChanged(CompoundButton pCompoundButton, boolean b) {
            // Unchecked events, such as the setChecked(false) calls made during binding, are
            // ignored; only a newly checked button is stored and reported.
            if (!b) {
                return;
            }
            if (pCompoundButton == mRadioButtonQue1) {
                // For example, tapping the first button on the fourth row stores "0" at index 3,
                // then reports that question's id together with the id of its first option.
                updateOption("0");
                mQuesAnswerListener.onQuesAnswer(mQuizQuesList.get(getAdapterPosition()).
                        getId(), mQuizQuesList.get(getAdapterPosition()).getOptionx().get(0).getId());
            } else if (pCompoundButton == mRadioButtonQue2) {
                updateOption("1");
                mQuesAnswerListener.onQuesAnswer(mQuizQuesList.get(getAdapterPosition()).
                        getId(), mQuizQuesList.get(getAdapterPosition()).getOptionx().get(1).getId());
            } else if (pCompoundButton == mRadioButtonQue3) {
                updateOption("2");
                mQuesAnswerListener.onQuesAnswer(mQuizQuesList.get(getAdapterPosition()).
                        getId(), mQuizQuesList.get(getAdapterPosition()).getOptionx().get(2).getId());
            } else if (pCompoundButton == mRadioButtonQue4) {
                updateOption("3");
                mQuesAnswerListener.onQuesAnswer(mQuizQuesList.get(getAdapterPosition()).
                        getId(), mQuizQuesList.get(getAdapterPosition()).getOptionx().get(3).getId());
            }
        }

        //Update the answer
        private void updateOption(String pOptionPos) {
            // Replaces the row's entry with a new QuizOption whose id is the row position, the
            // same shape the constructor seeds, so onBindViewHolder can parse its option text.
            QuizOption data = new QuizOption();
            data.setId(getAdapterPosition());
            data.setOption(pOptionPos);
            mSelectedAnsList.set(getAdapterPosition(), data);
        }
    }
}
