/*
 * Renders the options of one multiple-choice feed post and records the user's answer. While the
 * post has no attempts, tapping an option colors it by correctness, tells the listener and posts
 * the attempt. A successful response stores that option as the post's only attempt and rebinds
 * every row. Once attempts exist, rows are colored from the stored data, and binds set no click
 * handler. The post object is shared, so its attempts decide which path each bind takes.
 */
package com.telretix.app.forum.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.forum.model.AttemptStatusModel;
import com.telretix.app.forum.model.McqModel;
import com.telretix.app.forum.model.PostAttemptQuestionModel;
import com.telretix.app.forum.model.UserAttemptModel;
import com.telretix.app.forum.model.post.FeedDataModel;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class McqAdapter extends RecyclerView.Adapter<McqAdapter.McqViewHolder> {

    Context context;
    List<McqModel> mcqList;
    FeedPageAdapterNew.Mcq_adapter_interface mListener;
    /**
     * The post that owns these options; its attempts list switches rows between answerable and
     * result display, and it is updated in place after a successful post.
     */
    FeedDataModel feedPostObj;

    public McqAdapter(Context context, List<McqModel> mcqList, FeedDataModel feedPostObj, FeedPageAdapterNew.Mcq_adapter_interface mListener) {
        this.context = context;
        this.mcqList = mcqList;
        this.feedPostObj = feedPostObj;
        this.mListener = mListener;

    }


    @NonNull
    @Override
    public McqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new McqViewHolder(LayoutInflater.from(context).inflate(R.layout.mcq_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull McqViewHolder holder, int position) {

        holder.option.setText(mcqList.get(position).getAnswer());

        // Labels options by position through getLetter: position 0 gives 'A', position 2 gives
        // 'C'.
        holder.serialNumber.setText(getLetter(position) + "");

        /* Case 1: Current Answer marked as Correct & Attempted = Green
        * Case 2: Current Answer marked as Correct & Not Attempted = Green
        * Case 3: Current Answer marked as Not Correct and Attempted = Red
        * Case 4: Current Answer marked as Not Correct and Not Attempted = Do nothing*/
        if (AppUtils.isEmpty(feedPostObj.getAttempts())) {
            //not attempted
            holder.mcqRootView.setOnClickListener(new View.OnClickListener() {
                // Attempts are checked again at click time because a successful post may have
                // filled them after this row was bound.
                @Override
                public void onClick(View v) {
                    if (AppUtils.isEmpty(feedPostObj.getAttempts())) {
                        // The tapped row is colored at once, before any response, with one color
                        // for a correct option and another for a wrong one.
                        if (mcqList.get(position).getCorrectAnswer()) {
                            holder.mcqRootView.setBackgroundColor(Color.parseColor("#51BB0F"));

                            holder.option.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            holder.mcqRootView.setBackgroundColor(Color.parseColor("#ED3B3B"));

                            holder.option.setTextColor(Color.parseColor("#FFFFFF"));

                        }

                        // The request carries the post id, the option id as a string and the
                        // option's question id.
                        PostAttemptQuestionModel post_ques_obj = new PostAttemptQuestionModel();

                        post_ques_obj.setPost_id(feedPostObj.getId());
                        post_ques_obj.setAttempt(String.valueOf(mcqList.get(position).getId()));
                        post_ques_obj.setPost_question_id(mcqList.get(position).getPostQuestionId());

                        // The listener is told before the request is sent, so it runs even when no
                        // request goes out.
                        mListener.onMcqAnswer();

                        call_post_question(post_ques_obj, position);
                    }
                }
            });
        } else {
            //Add condition for checking correct and Attempted.
            if (mcqList.get(position).getCorrectAnswer() && feedPostObj.attempted(mcqList.get(position).getId())) {
                holder.mcqRootView.setBackgroundColor(context.getResources().getColor(R.color.light_green));
                //case 1
            } else if (mcqList.get(position).getCorrectAnswer()) {
                //case 2
                holder.mcqRootView.setBackgroundColor(context.getResources().getColor(R.color.light_green));
            } else if (feedPostObj.attempted(mcqList.get(position).getId())) {
                //case 3
                holder.mcqRootView.setBackgroundColor(context.getResources().getColor(R.color.light_red));
            }
        }
    }
    /**
     * Rebinds one row, which reads the post's attempts again.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        return mcqList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and a background set on one option cannot show up on another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class McqViewHolder extends RecyclerView.ViewHolder {

        TextView option,serialNumber;
        ConstraintLayout mcqRootView;

        public McqViewHolder(@NonNull View itemView) {
            super(itemView);

            option = itemView.findViewById(R.id.answer_title);
            serialNumber = itemView.findViewById(R.id.serialNumber);
            mcqRootView = itemView.findViewById(R.id.cl_single_row_mcq_background);

        }
    }

    /**
     * Sends the attempt only when the network check passes and a call was built; otherwise nothing
     * is sent and the tapped row keeps its local color.
     */
    public void call_post_question(PostAttemptQuestionModel post_ques_obj, final int position) {

        Call<AttemptStatusModel> call = CommunicationManager.getInstance().postQuestionAttempt(post_ques_obj);
        if (NetworkUtil.checkNetworkStatus(context) && call != null) {
            call.enqueue(new Callback<AttemptStatusModel>() {
                @Override
                public void onResponse(Call<AttemptStatusModel> call, Response<AttemptStatusModel> response) {
                    // Only a body whose status equals "success" exactly counts. The option id is
                    // then parsed back from the attempt string, which String.valueOf made, and a
                    // one-item list with it replaces the post's attempts.
                    if (response.body() != null && "success".equals(response.body().getStatus())) {

                        UserAttemptModel userAttemptModel = new UserAttemptModel();
                        userAttemptModel.setAttempted_id(Long.parseLong(post_ques_obj.getAttempt()));

                        List<UserAttemptModel> userAttemptModelList = new ArrayList<>();
                        userAttemptModelList.add(userAttemptModel);

                        feedPostObj.setAttempts(userAttemptModelList);

                        // A full refresh is needed because every row, not only the tapped one,
                        // switches to result coloring once attempts exist.
                        notifyDataSetChanged();


                    }


                }

                @Override
                public void onFailure(Call<AttemptStatusModel> call, Throwable t) {
                    // A failed call is only logged; the post's attempts stay empty, so its options
                    // can still be answered.
                    Log.e("Exception","Error"+t.getMessage()) ;
                }
            });

        }

    }

    public interface AnswerUpdated {
        void onMCQAnswerUpdated(FeedDataModel feedDataModel, int position);
    }

    /**
     * Adds 65, the ASCII code of 'A', so 0 becomes 'A' and 1 becomes 'B'.
     */
    public char getLetter(int number) {
        return (char) (number + 64 + 1);
    }

}
