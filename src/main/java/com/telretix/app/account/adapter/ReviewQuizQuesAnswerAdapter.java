/*
 * Shows a read-only review of a finished quiz, one question per row. onBindViewHolder renders the
 * question and its solution HTML in two WebViews and labels four radio buttons with the first four
 * options. It then copies the text of the correct option into a separate button and looks up the
 * user's answer in mAnswerList by question id. When that answer's option id matches one of the
 * question's options, setRadioButtonBackground checks that button, tints it as correct or wrong
 * and disables the other three.
 */
package com.telretix.app.account.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.account.model.review.ReviewQuizAnswer;
import com.telretix.app.account.model.review.ReviewQuizOption;
import com.telretix.app.account.model.review.ReviewQuizQuestion;

import java.util.List;

public class ReviewQuizQuesAnswerAdapter extends RecyclerView.Adapter<ReviewQuizQuesAnswerAdapter.TextViewHolder> {


    private Context mContext;
    /**
     * Holds the submitted answers, matched to questions by question id and to options by option
     * id, so their order does not matter.
     */
    private List<ReviewQuizAnswer> mAnswerList;
    private List<ReviewQuizQuestion> mQuestList;

    public ReviewQuizQuesAnswerAdapter(Context pContext, List<ReviewQuizAnswer> pAnswerList,
                                       List<ReviewQuizQuestion> pQuestList) {
        this.mContext = pContext;
        this.mAnswerList = pAnswerList;
        this.mQuestList = pQuestList;
    }


    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {
        return new TextViewHolder(LayoutInflater.from(pViewGroup.getContext())
                .inflate(R.layout.item_quiz_ques_review, pViewGroup, false));
    }

    /**
     * Requires API 21 because setRadioButtonBackground uses Context.getDrawable(int), which was
     * added at that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull TextViewHolder pTextViewHolder, int position) {

        // To Set Question title and number
        pTextViewHolder.mTextViewQuesNo.setText(mContext.getString(R.string.questions) + (position + 1));

        //bind the question in webView and set option for radiogroup
        setWebviewProperty(pTextViewHolder.mWebViewQues);
        pTextViewHolder.mWebViewQues.loadDataWithBaseURL(null, mQuestList.get(position).getQuestion(), "text/html", "UTF-8", null);
        // Each question needs at least four options or these calls throw. Options past the fourth
        // are not shown, but they still take part in the correct-answer and submitted-answer
        // lookups below.
        pTextViewHolder.mRadioButtonQue1.setText(mQuestList.get(position).getOptions().get(0).getOption());
        pTextViewHolder.mRadioButtonQue2.setText(mQuestList.get(position).getOptions().get(1).getOption());
        pTextViewHolder.mRadioButtonQue3.setText(mQuestList.get(position).getOptions().get(2).getOption());
        pTextViewHolder.mRadioButtonQue4.setText(mQuestList.get(position).getOptions().get(3).getOption());

        // To show solution set in webview
        setWebviewProperty(pTextViewHolder.mWebViewExplanation);
        // With no solution the explanation WebView is left unloaded. Per-position view types mean
        // a recycled holder only ever held this same question's content.
        if (mQuestList.get(position).getSolution() != null) {
            pTextViewHolder.mWebViewExplanation.loadDataWithBaseURL(null, mQuestList.get(position).getSolution(), "text/html", "UTF-8", null);
        }

        //To set correct answer
        for (int lI = 0; lI < mQuestList.get(position).getOptions().size(); lI++) {
            if (mQuestList.get(position).getOptions().get(lI).getCorrect()) {
                pTextViewHolder.mRadioButtonAns.setText(mQuestList.get(position).getOptions().get(lI).getOption());
            }
        }

        //If user submit the answer, set the answer option background
        int questionId = mQuestList.get(position).getId();
        // This is a nested scan over all answers and all options. For example, an answer with
        // answerId 42 on a question whose third option has id 42 calls setRadioButtonBackground
        // with position 2 and that option's correct flag. If several answers share the question
        // id, the last match decides. A question with no matching answer keeps its buttons
        // unchecked, untinted and enabled as bound.
        for (int lI = 0; lI < mAnswerList.size(); lI++) {
            if (questionId == mAnswerList.get(lI).getQuestionId()) {
                int answerId = mAnswerList.get(lI).getAnswerId();
                for (int lJ = 0; lJ < mQuestList.get(position).getOptions().size(); lJ++) {
                    if (mQuestList.get(position).getOptions().get(lJ).getId() == answerId) {
                        setRadioButtonBackground(lJ, pTextViewHolder, mQuestList.get(position).getOptions().get(lJ).getCorrect());
                    }
                }

            }
        }

    }

    /**
     * Used for both WebViews so the question and the solution get the same scripting, zoom and
     * scrollbar settings before their content loads.
     */
    private void setWebviewProperty(@NonNull WebView pWebViewQues) {
        pWebViewQues.getSettings().setJavaScriptEnabled(true);
        pWebViewQues.getSettings().setBuiltInZoomControls(true);
        pWebViewQues.setVerticalScrollBarEnabled(true);
    }

    /*
     *   To mark answer correct or wrong
     *   Using background color from drawable item
     * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setRadioButtonBackground(int lAnsPos, TextViewHolder pTextViewHolder, boolean isAnsTrue) {
        // Each case tints only the answered button and clears the other three backgrounds; null
        // removes any background drawable they had, including a default one. It then checks the
        // answered button and disables the rest so no other option can be selected, while the
        // answered button itself stays enabled. Nothing here re-enables buttons, and a position
        // above 3 matches no case, so nothing is marked.
        switch (lAnsPos) {
            case 0:
                pTextViewHolder.mRadioButtonQue1.setBackground(isAnsTrue ?
                        mContext.getDrawable(R.drawable.bg_quiz_correct) :
                        mContext.getDrawable(R.drawable.bg_quiz_wrong));

                pTextViewHolder.mRadioButtonQue2.setBackground(null);
                pTextViewHolder.mRadioButtonQue3.setBackground(null);
                pTextViewHolder.mRadioButtonQue4.setBackground(null);

                pTextViewHolder.mRadioButtonQue1.setChecked(true);
                pTextViewHolder.mRadioButtonQue2.setEnabled(false);
                pTextViewHolder.mRadioButtonQue3.setEnabled(false);
                pTextViewHolder.mRadioButtonQue4.setEnabled(false);
                break;
            case 1:
                pTextViewHolder.mRadioButtonQue2.setBackground(isAnsTrue ?
                        mContext.getDrawable(R.drawable.bg_quiz_correct) :
                        mContext.getDrawable(R.drawable.bg_quiz_wrong));

                pTextViewHolder.mRadioButtonQue1.setBackground(null);
                pTextViewHolder.mRadioButtonQue3.setBackground(null);
                pTextViewHolder.mRadioButtonQue4.setBackground(null);

                pTextViewHolder.mRadioButtonQue2.setChecked(true);
                pTextViewHolder.mRadioButtonQue1.setEnabled(false);
                pTextViewHolder.mRadioButtonQue3.setEnabled(false);
                pTextViewHolder.mRadioButtonQue4.setEnabled(false);
                break;
            case 2:
                pTextViewHolder.mRadioButtonQue3.setBackground(isAnsTrue ?
                        mContext.getDrawable(R.drawable.bg_quiz_correct) :
                        mContext.getDrawable(R.drawable.bg_quiz_wrong));

                pTextViewHolder.mRadioButtonQue2.setBackground(null);
                pTextViewHolder.mRadioButtonQue1.setBackground(null);
                pTextViewHolder.mRadioButtonQue4.setBackground(null);

                pTextViewHolder.mRadioButtonQue3.setChecked(true);
                pTextViewHolder.mRadioButtonQue1.setEnabled(false);
                pTextViewHolder.mRadioButtonQue2.setEnabled(false);
                pTextViewHolder.mRadioButtonQue4.setEnabled(false);
                break;
            case 3:
                pTextViewHolder.mRadioButtonQue4.setBackground(isAnsTrue ?
                        mContext.getDrawable(R.drawable.bg_quiz_correct) :
                        mContext.getDrawable(R.drawable.bg_quiz_wrong));

                pTextViewHolder.mRadioButtonQue2.setBackground(null);
                pTextViewHolder.mRadioButtonQue3.setBackground(null);
                pTextViewHolder.mRadioButtonQue1.setBackground(null);

                pTextViewHolder.mRadioButtonQue4.setChecked(true);
                pTextViewHolder.mRadioButtonQue2.setEnabled(false);
                pTextViewHolder.mRadioButtonQue3.setEnabled(false);
                pTextViewHolder.mRadioButtonQue1.setEnabled(false);
                break;
        }
    }


    @Override
    public long getItemId(int pI) {
        return pI;
    }

    @Override
    public int getItemViewType(int pI) {
        // Each position gets its own view type, so a recycled holder returns only to its own row,
        // and its disabled buttons and tints never carry over to another question.
        return pI;
    }

    @Override
    public int getItemCount() {
        return mQuestList.size();
    }

    //ViewHolder for Quiz list
    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewQuesNo;
        WebView mWebViewQues, mWebViewExplanation;
        RadioGroup mRadioGroup;
        /**
         * mRadioButtonAns only displays the correct option's text; the four option buttons carry
         * the check state and the tint.
         */
        RadioButton mRadioButtonQue1, mRadioButtonQue2, mRadioButtonQue3, mRadioButtonQue4, mRadioButtonAns;

        public TextViewHolder(View itemView) {
            super(itemView);

            mTextViewQuesNo = itemView.findViewById(R.id.tv_ques_no);
            mWebViewQues = itemView.findViewById(R.id.web_view);
            mRadioGroup = itemView.findViewById(R.id.groupradio);
            mRadioButtonQue1 = itemView.findViewById(R.id.rb_que_1);
            mRadioButtonQue2 = itemView.findViewById(R.id.rb_que_2);
            mRadioButtonQue3 = itemView.findViewById(R.id.rb_que_3);
            mRadioButtonQue4 = itemView.findViewById(R.id.rb_que_4);
            mRadioButtonAns = itemView.findViewById(R.id.rb_correct_ans);
            mWebViewExplanation = itemView.findViewById(R.id.web_view_solution);
        }

    }
}
