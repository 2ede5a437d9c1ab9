/*
 * Backs a list of PostQuestionModel options in one of two modes chosen at construction. In editing
 * mode each row is an EditText whose text changes are reported to the listener with the row's
 * position. In selection mode a tap on a row toggles that option's answer flag and reports it. The
 * adapter owns its own list, which starts empty, grows through onAddItem and changes through
 * onRemoveItem and onUpdateItem. Each row is labeled with a letter taken from its position.
 */
package com.telretix.app.forum.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.forum.model.PostQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.QuestionViewHolder> {

    ArrayList<PostQuestionModel> mPostQuesList;
    QuestionOptionsListener mListener;
    /**
     * isQuestionOption picks both the row layout and the behavior: the editing rows when true, the
     * selectable rows when false.
     */
    boolean isQuestionOption,isMCQQuestion;
    Context scrn_contxt;

    public QuestionOptionAdapter(Context scrn_contxt, boolean isQuestionOption, QuestionOptionsListener mListener, boolean isMCQQuestion) {
        this.isQuestionOption = isQuestionOption;
        this.scrn_contxt = scrn_contxt;
        this.mListener = mListener;
        mPostQuesList = new ArrayList<>();
        this.isMCQQuestion = isMCQQuestion;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        EditText edt_Q_option;
        TextView txt_char,txt_dont_know_tag;
        ImageView img_remove;
        LinearLayout option_container;
        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            edt_Q_option = itemView.findViewById(R.id.edt_Q_option);
            txt_char = itemView.findViewById(R.id.txt_char);
            img_remove = itemView.findViewById(R.id.img_remove);
            option_container = itemView.findViewById(R.id.ll_et_option);
            txt_dont_know_tag = itemView.findViewById(R.id.txt_dont_know_tag);
            // The watcher is attached once, when the holder is created, so it does not stack up on
            // a recycled holder. It reports getAdapterPosition at the moment of each change, so it
            // follows the row's current position. The setText call made during binding also fires
            // it, which reports the stored value back to the listener.
            if (isQuestionOption) {
                edt_Q_option.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mListener.onUpdateText(getAdapterPosition(), s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
    }

    public void onAddItem(PostQuestionModel postQuesObj) {
        mPostQuesList.add(postQuesObj);
        // Appends the option and animates only the new last row.
        notifyItemInserted(mPostQuesList.size() - 1);
    }

    public void onAddItem(int position, PostQuestionModel postQuesObj) {
        mPostQuesList.add(position,postQuesObj);
        // A full refresh is needed because every option after the insertion point moves down one,
        // which changes its letter and its "Option n" hint.
        notifyDataSetChanged();
    }

    public void onRemoveItem(int position) {
        // A full refresh here too: options after the removed one shift up, and the remove icons
        // may need hiding once only two options remain.
        mPostQuesList.remove(position);
        notifyDataSetChanged();
    }

    public void onUpdateItem(PostQuestionModel postQuesObj, int position) {
        mPostQuesList.set(position,postQuesObj);
        notifyItemChanged(position);
    }

    public List<PostQuestionModel> getList() {
        return mPostQuesList;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (isQuestionOption) {
            return new QuestionViewHolder(LayoutInflater.from(scrn_contxt).inflate(R.layout.row_item_question_option, parent, false));
        } else {
            return new QuestionViewHolder(LayoutInflater.from(scrn_contxt).inflate(R.layout.row_item_selected_option, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {

        // Option letter: A, B, C, ...
        holder.txt_char.setText((char) (position + 64 + 1) + "");
        if (isQuestionOption) {
            // Hints are numbered from 1, so position 0 shows "Option 1".
            holder.edt_Q_option.setHint("Option " + (position + 1));
            holder.edt_Q_option.setText(mPostQuesList.get(position).getOption_value());
            holder.img_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time to the listener. The removal
                    // itself is left to the listener.
                    mListener.onCloseClicked(position);
                }
            });

            // Remove icons are shown only while there are more than two options, so this button
            // cannot take the list below two.
            if(mPostQuesList.size()>2){
                holder.img_remove.setVisibility(View.VISIBLE);
            }
            else{
                holder.img_remove.setVisibility(View.GONE);
            }

        } else {

            // Toggles the tapped option's isAnswer flag and reports it to the listener.
            // onUpdateItem then stores the object and rebinds the row so its background switches.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   PostQuestionModel currentObj = mPostQuesList.get(position);
                   if(currentObj.isAnswer()){
                       currentObj.setAnswer(false);
                   }
                   else{
                       currentObj.setAnswer(true);
                   }

                    mListener.onMakeAns(position, currentObj);
                    onUpdateItem(currentObj,position);
                }
            });
            // An option whose value is exactly "Don't Know" shows "+" in place of its letter.
            // getOption_value must be non-null here, or equals is called on null.
            if (mPostQuesList.get(position).getOption_value().equals("Don't Know")) {
                holder.txt_char.setText("+");
                holder.txt_dont_know_tag.setVisibility(View.GONE);
            } else {
                holder.txt_dont_know_tag.setVisibility(View.GONE);
            }

            // The container background reflects isAnswer: the selected drawable when true, the
            // not-selected one otherwise.
            if (mPostQuesList.get(position).isAnswer()) {
                holder.option_container.setBackground(scrn_contxt.getResources().getDrawable(R.drawable.icon_selected));
            }else{
                holder.option_container.setBackground(scrn_contxt.getResources().getDrawable(R.drawable.icon_not_selected));
            }

        }
    }

    @Override
    public int getItemCount() {
        return mPostQuesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row's current position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only at the same position.
        // onCreateViewHolder ignores the type and picks the layout from the mode.
        return position;
    }

    /**
     * Implemented by the screen that builds the question, which receives removals, answer toggles
     * and text edits by position.
     */
    public interface QuestionOptionsListener {
        void onCloseClicked(int position);

        void onMakeAns(int position,PostQuestionModel editTextValue);

        void onUpdateText(int position, String data);
    }

}
