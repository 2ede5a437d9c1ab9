/*
 * Shows a list of SubjectFeed posts as RecyclerView rows inflated from my_post_questions. Each row
 * takes one of four question layouts, picked from the post's subject type: image, multiple choice,
 * true/false, or multiple response for any other type. onCreateViewHolder inflates a row and
 * PostViewHolder looks up its views once. onBindViewHolder then fills those views from the item at
 * the bound position and attaches handlers for sharing, a delete menu, liking and opening
 * comments. The like state is stored on the SubjectFeed objects in the list the caller passes in,
 * so it outlives row recycling. getHttpClient separately hands out an OkHttp builder set up with
 * full logging and long timeouts.
 */
package com.telretix.app.forum.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretix.app.R;
import com.telretix.app.forum.activities.FeedCommentActivity;
import com.telretix.app.forum.fragments.MyPostTabFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

/**
 * The adapter keeps the caller's list by reference rather than copying it, so edits the caller
 * makes to that list appear only after the caller notifies the adapter.
 */
public class PostPageAdapter extends RecyclerView.Adapter<PostPageAdapter.PostViewHolder> {
    int total_like = 0,total_coment = 0 ;
    Context context;
    /**
     * Static, so one value would be shared by every adapter instance; only getHttpClient reads it.
     */
    private static OkHttpClient.Builder builder;
    MyPostTabFragment fragment;
    List<SubjectFeed> subjectFeedList;
    /**
     * The context is used for inflating, for Glide and for startActivity in the click handlers,
     * none of which add a new-task flag, so it should be an Activity context.
     */
    public PostPageAdapter(Context context,List<SubjectFeed>subjectFeedList, MyPostTabFragment fragment) {
        this.context = context;
        this.subjectFeedList=subjectFeedList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself; passing the
        // parent still lets the layout's own layout params apply.
        return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.my_post_questions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        if (subjectFeedList.get(position).getSubjectTitle() != null) {
            holder.subjectTitle.setText(subjectFeedList.get(position).getSubjectTitle());
        }
        if (subjectFeedList.get(position).getSubjectImage() != null) {
            Glide.with(context)
                    .load(subjectFeedList.get(position).getSubjectImage())
                    .into(holder.subjectImg);
        }
        if (subjectFeedList.get(position).getSubjectQuestion() != null) {
            holder.subjectQuestion.setText(subjectFeedList.get(position).getSubjectQuestion());
        }
        // Everything from the question layout down to the comment count depends on a non-null
        // type, and a null type skips all of it. The share, menu, like and comment handlers
        // further down are bound in every case.
        if (subjectFeedList.get(position).getSubjectType() != null) {


            if (subjectFeedList.get(position).getSubjectTime()!= null) {
                // The time line is shown only when both type and time are set and joins them with
                // two spaces, so type "Mcq" and time "2h" display as "Mcq  2h".
                holder.subjectTime.setText(subjectFeedList.get(position).getSubjectType()+"  "+subjectFeedList.get(position).getSubjectTime());
            }


            // Matching ignores case, so "image" or "IMAGE" also pick this branch. An image post
            // hides the three answer sections and the attempt counter.
            if (subjectFeedList.get(position).getSubjectType().equalsIgnoreCase("Image")){
                holder.typeMcq.setVisibility(View.GONE);
                holder.typeMrq.setVisibility(View.GONE);
                holder.typeTF.setVisibility(View.GONE);
                holder.imageTypeLayout.setVisibility(View.VISIBLE);
                holder.totalAttempt.setVisibility(View.GONE);


                if (subjectFeedList.get(position).getSubjectQuestionImage() != null) {
                    Glide.with(context)
                            .load(subjectFeedList.get(position).getSubjectQuestionImage())
                            .into(holder.typeImage);
                }

                // The close button only hides the image layout on screen and leaves the item
                // unchanged, so the next bind of this position makes it visible again.
                holder.imageTypeDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.imageTypeLayout.setVisibility(View.GONE);
                    }
                });


            }

            else if (subjectFeedList.get(position).getSubjectType().equalsIgnoreCase("Mcq")){
                // Multiple choice shows only its own section plus the attempt counter, and hides
                // the other two answer sections and the image layout.
                holder.imageTypeLayout.setVisibility(View.GONE);
                holder.typeMrq.setVisibility(View.GONE);
                holder.typeMcq.setVisibility(View.VISIBLE);
                holder.typeTF.setVisibility(View.GONE);
                holder.totalAttempt.setVisibility(View.VISIBLE);

                // All five choice hints are hidden on every multiple choice bind, whatever the
                // item holds.
                holder.answer1hint.setVisibility(View.GONE);
                holder.answer2hint.setVisibility(View.GONE);
                holder.answer3hint.setVisibility(View.GONE);
                holder.answer4hint.setVisibility(View.GONE);
                holder.answer5hint.setVisibility(View.GONE);


                // Each choice row is shown only when its text is non-null and hidden otherwise.
                // With A1 to A3 set and A4 and A5 null, exactly three rows show.
                if (subjectFeedList.get(position).getSubjectQuestionA1() != null) {
                    holder.answer1.setVisibility(View.VISIBLE);
                    holder.newAns1.setText(subjectFeedList.get(position).getSubjectQuestionA1());
                }else {
                    holder.answer1.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA2() != null) {
                    holder.answer2.setVisibility(View.VISIBLE);
                    holder.newAns2.setText(subjectFeedList.get(position).getSubjectQuestionA2());
                }else {
                    holder.answer2.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA3() != null) {
                    holder.answer3.setVisibility(View.VISIBLE);
                    holder.newAns3.setText(subjectFeedList.get(position).getSubjectQuestionA3());
                }else {
                    holder.answer3.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA4() != null) {
                    holder.answer4.setVisibility(View.VISIBLE);
                    holder.newAns4.setText(subjectFeedList.get(position).getSubjectQuestionA4());
                }else {
                    holder.answer4.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA5() != null) {
                    holder.answer5.setVisibility(View.VISIBLE);
                    holder.newAns5.setText(subjectFeedList.get(position).getSubjectQuestionA5());
                }else {
                    holder.answer5.setVisibility(View.GONE);
                }



                if (subjectFeedList.get(position).getSubjectHintA5() != null) {
                    holder.answer5hint.setText(subjectFeedList.get(position).getSubjectHintA5());
                }

                // All five ticks are cleared first so that at most one shows. The else-if chain
                // then marks only the first option whose text equals the correct answer, ignoring
                // case. With correct answer "paris", A1 "London" and A2 "Paris", only select2
                // shows. A null option never matches because equalsIgnoreCase(null) is false, and
                // if no option matches, no tick shows.
                holder.select1.setVisibility(View.GONE);
                holder.select2.setVisibility(View.GONE);
                holder.select3.setVisibility(View.GONE);
                holder.select4.setVisibility(View.GONE);
                holder.select5.setVisibility(View.GONE);
                if (subjectFeedList.get(position).getCorrectAnswerMcq() != null ) {
                    if (subjectFeedList.get(position).getCorrectAnswerMcq().equalsIgnoreCase(subjectFeedList.get(position).getSubjectQuestionA1())) {

                        holder.select1.setVisibility(View.VISIBLE);

                    } else if (subjectFeedList.get(position).getCorrectAnswerMcq().equalsIgnoreCase(subjectFeedList.get(position).getSubjectQuestionA2())) {

                        holder.select2.setVisibility(View.VISIBLE);

                    } else if (subjectFeedList.get(position).getCorrectAnswerMcq().equalsIgnoreCase(subjectFeedList.get(position).getSubjectQuestionA3())) {

                        holder.select3.setVisibility(View.VISIBLE);

                    } else if (subjectFeedList.get(position).getCorrectAnswerMcq().equalsIgnoreCase(subjectFeedList.get(position).getSubjectQuestionA4())) {

                        holder.select4.setVisibility(View.VISIBLE);

                    } else if (subjectFeedList.get(position).getCorrectAnswerMcq().equalsIgnoreCase(subjectFeedList.get(position).getSubjectQuestionA5())) {

                        holder.select5.setVisibility(View.VISIBLE);

                    }
                }



            }

            else if (subjectFeedList.get(position).getSubjectType().equalsIgnoreCase("TF")){

                // True/false shows its own section and the attempt counter and hides the other
                // layouts.
                holder.imageTypeLayout.setVisibility(View.GONE);
                holder.typeMrq.setVisibility(View.GONE);
                holder.typeMcq.setVisibility(View.GONE);
                holder.typeTF.setVisibility(View.VISIBLE);
                holder.totalAttempt.setVisibility(View.VISIBLE);

                if (subjectFeedList.get(position).getCorrectAnswerTF() != null) {

                    // Only "True", in any case, ticks the true side. Any other non-null value,
                    // such as "false" or "no", ticks the false side.
                    if (subjectFeedList.get(position).getCorrectAnswerTF().equalsIgnoreCase("True")) {
                        holder.tickTrue.setVisibility(View.VISIBLE);
                        holder.tickFalse.setVisibility(View.GONE);
                    } else {
                        holder.tickTrue.setVisibility(View.GONE);
                        holder.tickFalse.setVisibility(View.VISIBLE);
                    }

                }



            }

            else {//MRQ

                // Reached for any non-null type other than Image, Mcq or TF, including unknown
                // strings, and renders it as a multiple-response question.
                holder.imageTypeLayout.setVisibility(View.GONE);
                holder.typeMrq.setVisibility(View.VISIBLE);
                holder.typeMcq.setVisibility(View.GONE);
                holder.typeTF.setVisibility(View.GONE);
                holder.totalAttempt.setVisibility(View.VISIBLE);


                // A non-null option fills its text and a null option hides its whole card.
                if (subjectFeedList.get(position).getSubjectQuestionA1() != null) {
                    holder.mrqAnswerText1.setText(subjectFeedList.get(position).getSubjectQuestionA1());
                } else {
                    holder.mrqAns1.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA2() != null) {
                    holder.mrqAnswerText2.setText(subjectFeedList.get(position).getSubjectQuestionA2());
                } else {
                    holder.mrqAns2.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA3() != null) {
                    holder.mrqAnswerText3.setText(subjectFeedList.get(position).getSubjectQuestionA3());
                } else {
                    holder.mrqAns3.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA4() != null) {
                    holder.mrqAnswerText4.setText(subjectFeedList.get(position).getSubjectQuestionA4());
                } else {
                    holder.mrqAns4.setVisibility(View.GONE);
                }
                if (subjectFeedList.get(position).getSubjectQuestionA5() != null) {
                    holder.mrqAnswerText5.setText(subjectFeedList.get(position).getSubjectQuestionA5());
                } else {
                    holder.mrqAns5.setVisibility(View.GONE);
                }

                // Each tick is decided on its own and shows only when its flag equals "1", so
                // several can show at once. A null flag gives false. Flags "1", "0", "1", null and
                // "" show ticks 1 and 3.
                holder.mrqTick1.setVisibility("1".equalsIgnoreCase(subjectFeedList.get(position).getCorrectAnswerMrq1()) ? View.VISIBLE : View.GONE);
                holder.mrqTick2.setVisibility("1".equalsIgnoreCase(subjectFeedList.get(position).getCorrectAnswerMrq2()) ? View.VISIBLE : View.GONE);
                holder.mrqTick3.setVisibility("1".equalsIgnoreCase(subjectFeedList.get(position).getCorrectAnswerMrq3()) ? View.VISIBLE : View.GONE);
                holder.mrqTick4.setVisibility("1".equalsIgnoreCase(subjectFeedList.get(position).getCorrectAnswerMrq4()) ? View.VISIBLE : View.GONE);
                holder.mrqTick5.setVisibility("1".equalsIgnoreCase(subjectFeedList.get(position).getCorrectAnswerMrq5()) ? View.VISIBLE : View.GONE);



                // Hint text is filled only for options that have one, while the option text itself
                // comes from the step above.
                if (subjectFeedList.get(position).getSubjectHintA1() != null){
                    holder.mrqAns1hint.setText(subjectFeedList.get(position).getSubjectHintA1());
                }
                if (subjectFeedList.get(position).getSubjectHintA2() != null){
                    holder.mrqAns2hint.setText(subjectFeedList.get(position).getSubjectHintA2());
                }
                if (subjectFeedList.get(position).getSubjectHintA3() != null){
                    holder.mrqAns3hint.setText(subjectFeedList.get(position).getSubjectHintA3());
                }
                if (subjectFeedList.get(position).getSubjectHintA4() != null){
                    holder.mrqAns4hint.setText(subjectFeedList.get(position).getSubjectHintA4());
                }
                if (subjectFeedList.get(position).getSubjectHintA5() != null){
                    holder.mrqAns5hint.setText(subjectFeedList.get(position).getSubjectHintA5());
                }

            }

            // Both answer sets are reset to white on every bind that has a type, whichever section
            // is visible, so each row starts with white answer backgrounds.
            holder.newAns1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.newAns2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.newAns3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.newAns4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.newAns5.setBackgroundColor(Color.parseColor("#FFFFFF"));

            holder.mrqAns1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.mrqAns2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.mrqAns3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.mrqAns4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.mrqAns5.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

            // The comment total is shown only when the item provides one.
            if (subjectFeedList.get(position).getSubjectTotalComment()!= null){
                holder.totalComment.setText(subjectFeedList.get(position).getSubjectTotalComment());
            }

        }

            // Builds a plain-text ACTION_SEND with a fixed subject and a fixed link text. No item
            // data goes into it, so every row shares the same message.
            holder.shareClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    i.putExtra(Intent.EXTRA_SUBJECT, "Download app on Play Store");

                    String sAux = "Click on the link to proceed \n";
                    sAux = sAux + "https://www.posts-share.example/posts/";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // Wrapping the intent in a chooser asks the user for a target app on each
                    // share instead of reusing a default.
                    context.startActivity(Intent.createChooser(i, "Share Link to..."));
                }
            });
        // The overflow menu holds a single "Delete" entry, and any menu item click opens a
        // confirmation dialog.
        holder.moreClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenu().add("Delete");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // This local builder hides the static OkHttp builder field of the same
                        // name inside this method.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure you want to delete?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // "No" only closes the dialog and leaves the list and the row as they are.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // The like icon is set from the item's flag on every bind, so a recycled row never keeps
        // the icon of the item it showed before.
        holder.likeImage.setBackgroundResource(subjectFeedList.get(position).isLike() ? R.drawable.succes_like : R.drawable.like);
        holder.likeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured from the bind,
                // because the row may have been rebound or moved since then. NO_POSITION, as
                // during removal or before layout, makes the click do nothing.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Flips the like flag on the model and swaps the icon directly without notifying
                // the adapter. Nothing else happens here, so the change exists only in this list.
                if (subjectFeedList.get(pos).isLike()){
                    subjectFeedList.get(pos).setLike(false);
                    holder.likeImage.setBackgroundResource(R.drawable.like);
                }else {
                    subjectFeedList.get(pos).setLike(true);
                    holder.likeImage.setBackgroundResource(R.drawable.succes_like);
                }
            }
        });

        holder.commentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment screen with no extras, so the clicked post is not passed to
                // it.
                Intent intent = new Intent(context, FeedCommentActivity.class);
                context.startActivity(intent);
            }
        });

    }
    /**
     * Returns a builder rather than a built client, so each caller still calls build() and may add
     * its own settings. The returned builder logs each call at BODY level and allows 600000 ms,
     * which is ten minutes, for each of connect, read and write.
     */
    public  OkHttpClient.Builder getHttpClient() {
        if (builder == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs request and response lines, headers and full bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // the static builder is never assigned, so a fresh one is built on each call
            OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
            newBuilder.addInterceptor(logging);

            // 600000 ms = 600 s = 10 minutes. The same value is used for all three timeouts.
            newBuilder.connectTimeout(600000, TimeUnit.MILLISECONDS);
            newBuilder.readTimeout(600000, TimeUnit.MILLISECONDS);
            newBuilder.writeTimeout(600000, TimeUnit.MILLISECONDS);

            return newBuilder;
        } else {
            return builder;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so the list must be non-null before the
        // RecyclerView asks for it.
        return subjectFeedList.size();
    }

    /**
     * Resolves every view once per inflated row, so repeated binds reuse the references instead of
     * searching the view tree again.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        TextView subjectTitle, subjectTime,subjectQuestion,totalComment,totalAttempt;
        CircleImageView subjectImg;
        RecyclerView recyclerViewTeachers;
        ImageView typeImage,imageTypeDelete,likeImage,select1,select2,select3,select4,select5,tickTrue,tickFalse,mrqTick1,mrqTick2,mrqTick3,mrqTick4,mrqTick5,moreClick,shareClick;
        LinearLayout typeMcq,answer1,answer2,answer3,answer4,answer5,typeMrq,mrqAnswer1,mrqAnswer2,mrqAnswer3,mrqAnswer4,mrqAnswer5,likeClick,commentClick,typeTF,trueClick,falseClick;
        RelativeLayout imageTypeLayout;
        TextView newAns1,newAns2,newAns3,newAns4,newAns5,answer1hint,answer2hint,answer3hint,answer4hint,answer5hint,answerText1,answerText2,answerText3,answerText4,answerText5,mrqAnswerText1,mrqAnswerText2,mrqAnswerText3,mrqAnswerText4,mrqAnswerText5,mrqAns1hint,mrqAns2hint,mrqAns3hint,mrqAns4hint,mrqAns5hint,tvTrue,tvFalse,trueHint,falseHint;
        CardView mrqAns1,mrqAns2,mrqAns3,mrqAns4,mrqAns5,mrqSubmitClick;
        CheckBox mrqCheck1,mrqCheck2,mrqCheck3,mrqCheck4,mrqCheck5;
        /**
         * findViewById returns null for an id that is not in the inflated layout. The binding code
         * uses many of these views without null checks, so my_post_questions must contain every id
         * that binding touches.
         */
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectTitle = itemView.findViewById(R.id.tv_feed_post_title);
            subjectTime = itemView.findViewById(R.id.tv_feed_post_time);
            subjectImg = itemView.findViewById(R.id.civ_feed_post_image);
            subjectQuestion = itemView.findViewById(R.id.tv_feed_post_question);
            typeImage = itemView.findViewById(R.id.feed_post_type_img);
            likeImage = itemView.findViewById(R.id.like_image);
            imageTypeLayout = itemView.findViewById(R.id.ll_feed_post_type_image);
            imageTypeDelete = itemView.findViewById(R.id.iv_selected_image_close);

            // Views for the multiple-response section: option cards, their text and hint labels,
            // and the correct-answer ticks.
            typeMrq = itemView.findViewById(R.id.ll_feed_post_type_mrq);
            mrqAnswer1 = itemView.findViewById(R.id.ll_mrq_answer_1);
            mrqAnswer2 = itemView.findViewById(R.id.ll_mrq_answer_2);
            mrqAnswer3 = itemView.findViewById(R.id.ll_mrq_answer_3);
            mrqAnswer4 = itemView.findViewById(R.id.ll_mrq_answer_4);
            mrqAnswer5 = itemView.findViewById(R.id.ll_mrq_answer_5);
            mrqAns1 = itemView.findViewById(R.id.ll_feed_post_answer1_mrq);
            mrqAns2 = itemView.findViewById(R.id.ll_feed_post_answer2_mrq);
            mrqAns3 = itemView.findViewById(R.id.ll_feed_post_answer3_mrq);
            mrqAns4 = itemView.findViewById(R.id.ll_feed_post_answer4_mrq);
            mrqAns5 = itemView.findViewById(R.id.ll_feed_post_answer5_mrq);
            mrqCheck1 = itemView.findViewById(R.id.cb_mrq_aws1);
            mrqCheck2 = itemView.findViewById(R.id.cb_mrq_aws2);
            mrqCheck3 = itemView.findViewById(R.id.cb_mrq_aws3);
            mrqCheck4 = itemView.findViewById(R.id.cb_mrq_aws4);
            mrqCheck5 = itemView.findViewById(R.id.cb_mrq_aws5);
            mrqAnswerText1 = itemView.findViewById(R.id.tv_feed_post_answer1_text_mrq);
            mrqAnswerText2 = itemView.findViewById(R.id.tv_feed_post_answer2_text_mrq);
            mrqAnswerText3 = itemView.findViewById(R.id.tv_feed_post_answer3_text_mrq);
            mrqAnswerText4 = itemView.findViewById(R.id.tv_feed_post_answer4_text_mrq);
            mrqAnswerText5 = itemView.findViewById(R.id.tv_feed_post_answer5_text_mrq);
            mrqAns1hint = itemView.findViewById(R.id.tv_feed_post_answer1_hint_mrq);
            mrqAns2hint = itemView.findViewById(R.id.tv_feed_post_answer2_hint_mrq);
            mrqAns3hint = itemView.findViewById(R.id.tv_feed_post_answer3_hint_mrq);
            mrqAns4hint = itemView.findViewById(R.id.tv_feed_post_answer4_hint_mrq);
            mrqAns5hint = itemView.findViewById(R.id.tv_feed_post_answer5_hint_mrq);
            mrqTick1 =  itemView.findViewById(R.id.iv_selected_mrq_1);
            mrqTick2 =  itemView.findViewById(R.id.iv_selected_mrq_2);
            mrqTick3 =  itemView.findViewById(R.id.iv_selected_mrq_3);
            mrqTick4 =  itemView.findViewById(R.id.iv_selected_mrq_4);
            mrqTick5 =  itemView.findViewById(R.id.iv_selected_mrq_5);
            mrqSubmitClick = itemView.findViewById(R.id.cv_mrq_submit_click);



            // Views for the multiple-choice section: choice rows, their texts, hints and tick
            // images.
            typeMcq = itemView.findViewById(R.id.ll_feed_post_type_mcq);
            newAns1 = itemView.findViewById(R.id.tv_feed_post_answer1_text_new);
            newAns2 = itemView.findViewById(R.id.tv_feed_post_answer2_text_new);
            newAns3 = itemView.findViewById(R.id.tv_feed_post_answer3_text_new);
            newAns4 = itemView.findViewById(R.id.tv_feed_post_answer4_text_new);
            newAns5 = itemView.findViewById(R.id.tv_feed_post_answer5_text_new);

            answer1 = itemView.findViewById(R.id.ll_feed_post_answer1);
            answer2 = itemView.findViewById(R.id.ll_feed_post_answer2);
            answer3 = itemView.findViewById(R.id.ll_feed_post_answer3);
            answer4 = itemView.findViewById(R.id.ll_feed_post_answer4);
            answer5 = itemView.findViewById(R.id.ll_feed_post_answer5);

            answer1hint = itemView.findViewById(R.id.tv_feed_post_answer1_hint_new);
            answer2hint = itemView.findViewById(R.id.tv_feed_post_answer2_hint_new);
            answer3hint = itemView.findViewById(R.id.tv_feed_post_answer3_hint_new);
            answer4hint = itemView.findViewById(R.id.tv_feed_post_answer4_hint_new);
            answer5hint = itemView.findViewById(R.id.tv_feed_post_answer5_hint_new);

            select1 = itemView.findViewById(R.id.iv_selected_1);
            select2 = itemView.findViewById(R.id.iv_selected_2);
            select3 = itemView.findViewById(R.id.iv_selected_3);
            select4 = itemView.findViewById(R.id.iv_selected_4);
            select5 = itemView.findViewById(R.id.iv_selected_5);

            // Views for the true/false section, including the two ticks chosen from the correct
            // answer.
            typeTF = itemView.findViewById(R.id.ll_feed_post_type_t_f);
            trueClick = itemView.findViewById(R.id.ll_true);
            falseClick = itemView.findViewById(R.id.ll_false);
            tvTrue = itemView.findViewById(R.id.tv_feed_post_true);
            tvFalse = itemView.findViewById(R.id.tv_feed_post_false);
            trueHint = itemView.findViewById(R.id.tv_feed_post_true_hint_new);
            falseHint = itemView.findViewById(R.id.tv_feed_post_false_hint_new);
            tickTrue = itemView.findViewById(R.id.iv_selected_true);
            tickFalse = itemView.findViewById(R.id.iv_selected_false);

            // Views shared by every question type: counters and the share, more, like and comment
            // targets.
            totalComment = itemView.findViewById(R.id.tv_feed_post_total_comment);
            totalAttempt = itemView.findViewById(R.id.tv_feed_post_total_attempt);
            moreClick = itemView.findViewById(R.id.iv_more_option);
            shareClick = itemView.findViewById(R.id.share_click);
            likeClick = itemView.findViewById(R.id.like_feed);
            commentClick = itemView.findViewById(R.id.ll_feed_comment);


        }
    }
}
