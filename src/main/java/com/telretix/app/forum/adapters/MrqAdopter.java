/*
 * Shows the option rows of a checkbox-style question inside a feed post, each with a position
 * letter, the answer text and a checkbox. Tapping the row or the checkbox writes the choice into
 * that option's McqModel through setSelectedAnswer, so the list returned by getList carries the
 * user's selections. When the post's attempts are non-empty, checkboxes are hidden and rows are
 * tinted to show correct options and wrong attempted ones. updateFeedObj swaps in a new post
 * object and sets the mode to "Submit" before every row is rebound.
 */
package com.telretix.app.forum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.forum.model.McqModel;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.utils.AppUtils;

import java.util.List;

public class MrqAdopter extends RecyclerView.Adapter<MrqAdopter.MrqViewHolder> {
    Context context;
    List<McqModel> mrqList;
    FeedPageAdapterNew feedPageAdapterNew;
    /**
     * Mode string, compared case-insensitively with "Submit"; when it matches, every bound row
     * hides its checkbox.
     */
    String clicked;
    FeedDataModel feedPostObj;


    public MrqAdopter(Context context, List<McqModel> mrqList, FeedPageAdapterNew feedPageAdapterNew, String clicked, FeedDataModel feedPostObj) {
        this.context = context;
        this.mrqList = mrqList;
        this.feedPageAdapterNew = feedPageAdapterNew;
        this.clicked = clicked;
        this.feedPostObj = feedPostObj;
    }

    /**
     * Replaces the post object that onBindViewHolder reads attempts from and forces "Submit" mode,
     * then rebinds all rows so they pick up both changes.
     */
    public void updateFeedObj(FeedDataModel feedObj){
        this.feedPostObj = feedObj;
        this.clicked = "Submit";
       notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MrqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MrqViewHolder(LayoutInflater.from(context).inflate(R.layout.mrq_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MrqViewHolder holder, int position) {
        McqModel mrqCurObj = mrqList.get(position);
        holder.mrqText.setText(mrqCurObj.getAnswer());
        // The letter comes from getLetter, so position 0 shows "A" and position 2 shows "C".
        holder.serialNumber.setText(getLetter(position)+"");
        if(clicked.equalsIgnoreCase("Submit")){
            holder.checkBox.setVisibility(View.GONE);
        }

        // A post with recorded attempts is shown in result mode. The checkbox is hidden and no
        // click listeners are attached, so selections can no longer change.
        if(!AppUtils.isEmpty(feedPostObj.getAttempts())) {
            holder.checkBox.setVisibility(View.GONE);
            // The first two branches give the same green, so every correct option is green whether
            // or not it was attempted. A wrong option turns red only if it was attempted, and a
            // wrong unattempted option keeps its current background.
            if(mrqCurObj.getCorrectAnswer() && feedPostObj.attempted(mrqCurObj.getId())){
                holder.mrqClick.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            }else if(mrqCurObj.getCorrectAnswer()){
                holder.mrqClick.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            }else if(feedPostObj.attempted(mrqCurObj.getId())){
                holder.mrqClick.setBackgroundColor(context.getResources().getColor(R.color.light_red));
            }


        }else{
            // The old listener is cleared before the saved state is restored, so that setChecked
            // on a recycled holder does not fire the previous row's listener and write into
            // another McqModel.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(mrqCurObj.getSelectedAnswer());
            // A tap anywhere on the row flips the checkbox and the model together. setChecked also
            // fires the checkbox listener below, which writes the same value again.
            holder.mrqClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                        mrqCurObj.setSelectedAnswer(false);

                    } else {
                        holder.checkBox.setChecked(true);
                        mrqCurObj.setSelectedAnswer(true);
                    }
                }
            });

            // Keeps the model in step when the checkbox itself is toggled. Both branches end up
            // storing isChecked.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean
                        isChecked) {

                    if (isChecked) {
                        mrqCurObj.setSelectedAnswer(isChecked);

                    } else {
                        mrqCurObj.setSelectedAnswer(false);
                    }
                }
            });

        }
    }

    public List<McqModel> getList(){
        return mrqList;
    }

    @Override
    public int getItemCount() {
        return this.mrqList.size();
    }

    /**
     * Adds 65 to the position: 0 gives 'A', 1 gives 'B' and 25 gives 'Z'. Positions past 25 give
     * the characters that follow 'Z'.
     */
    public char getLetter(int position) {
        int pos = position +64+ 1;
        return (char) pos;
    }

    public void submit_clicked() {
    }


    /**
     * Caches the row's views. mrqClick is the container that takes the row tap and the result
     * tint.
     */
    public class MrqViewHolder extends RecyclerView.ViewHolder {
        TextView mrqText;
        TextView serialNumber;
       ConstraintLayout mrqClick;
       CheckBox checkBox;

        public MrqViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mrqText = itemView.findViewById(R.id.mrq_text);
            this.serialNumber = itemView.findViewById(R.id.serialNumber);
            this.mrqClick = itemView.findViewById(R.id.constraintLayout5);
            this.checkBox = itemView.findViewById(R.id.checkBox);

        }
    }


}
