/*
 * Fills one view-all list with quizzes, the user's quizzes or courses in a shared row layout.
 * selected_type_all decides how every row is cast and filled. Items arrive through
 * add_to_adapterlist. Binding the last row of a list of at least 15 asks BottomReachedListener for
 * more. A row tap and any pick from the overflow menu go to ViewAllItemClicked with the row's
 * position. The share button builds a dynamic link through a new DynamicLinkPresenter whose
 * listener is the adapter's context.
 */
package com.telretix.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.account.model.quiz.MyQuizListDatum;
import com.telretix.app.dynamicLink.DynamicLinkListener;
import com.telretix.app.dynamicLink.DynamicLinkPresenter;
import com.telretix.app.dynamicLink.DynamicLinkUtil;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.utils.NetworkUtil;
import com.telretix.app.utils.PathshalaConstants;
import com.telretix.app.viewall_model.AverageRatingModel;
import com.telretix.app.viewall_model.CourseDataModel;
import com.telretix.app.viewall_model.QuizDataModel;
import com.telretix.app.viewall_model.ViewAllBaseModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ViewAllAdapter extends RecyclerView.Adapter<ViewAllAdapter.ViewAllHolder> {
    /**
     * Starts empty and is replaced by reference in add_to_adapterlist, so clear() empties
     * whichever list the caller last passed in.
     */
    ArrayList<ViewAllBaseModel> adapter_list = new ArrayList<>();
    BottomReachedListener mListener;
    ViewAllItemClicked itemClickedListener;
    /**
     * Set at construction and changed by setSelected_type_all. TYPE_QUIZ and TYPE_MY_QUIZ have
     * their own branches, and every other value is bound as a course.
     */
    PathshalaConstants.TYPE_VIEW_ALL selected_type_all;
    /**
     * Must implement DynamicLinkListener: each share tap casts it, and the cast throws
     * ClassCastException otherwise.
     */
    private Context context;

    public ViewAllAdapter(BottomReachedListener mListener, ViewAllItemClicked itemClickedListener, PathshalaConstants.TYPE_VIEW_ALL selected_type_all, Context context) {
        this.mListener = mListener;
        this.itemClickedListener = itemClickedListener;
        this.selected_type_all = selected_type_all;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewAllHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_all_item, parent, false);
        return new ViewAllHolder(v);
    }
    /**
     * Empties the list in place; after add_to_adapterlist this is the caller's own list object,
     * which is emptied as well.
     */
    public void clear(){
        adapter_list.clear();
        notifyDataSetChanged();
    }

    /**
     * Inflates a new PopupMenu from live_menu, anchored to the tapped view. The mock item is
     * always hidden, and isCourse decides whether the course item or the quiz item is shown.
     * Whichever item is picked, the listener gets the same row position, so picks can't be told
     * apart.
     */
    public void show_popup( Context context , View v, int position, boolean isCourse) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.getMenuInflater()
                .inflate(R.menu.live_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            itemClickedListener.OnViewAllItemClicked(position);
            return true;
        });
        Menu menu =  popup.getMenu();
        menu.findItem(R.id.mock).setVisible(false);

        if (isCourse) {
            menu.findItem(R.id.course).setVisible(true);
            menu.findItem(R.id.quiz).setVisible(false);
        }else{
            menu.findItem(R.id.quiz).setVisible(true);
            menu.findItem(R.id.course).setVisible(false);
        }

        popup.show();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewAllHolder holder, int position) {
        // Ask for the next page once the last item of a full page is bound
        if(adapter_list.size() != 0){
            if(position == adapter_list.size()-1){
                // Example: with 15 items, binding position 14 calls onBottomReached(14); with 10
                // items, position 9 is last but the list holds fewer than 15, so no call is made.
                // The call fires again each time that last row is rebound.
                if(adapter_list.size() >= 15){
                    mListener.onBottomReached(position);
                }
            }
        }

        // A new listener is set on every bind and reports the position captured at bind time, not
        // the holder's current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickedListener.OnViewAllItemClicked(position);
            }
        });

        // circleCrop on these options makes every Glide load below crop its image to a circle.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop();

        // The cast in each branch depends on this type, so the list must hold matching items:
        // QuizDataModel for TYPE_QUIZ, MyQuizListDatum for TYPE_MY_QUIZ and CourseDataModel for
        // every other type, or a ClassCastException follows.
        switch (selected_type_all){

            case TYPE_QUIZ:

                QuizDataModel quizDataModelObj = (QuizDataModel)adapter_list.get(position);
                holder.text_first_title.setText(quizDataModelObj.getTitle());
                // INVISIBLE keeps the download views' space in quiz rows, unlike the GONE used for
                // course rows.
                holder.txt_Download.setVisibility(View.INVISIBLE);
                holder.img_download_icon.setVisibility(View.INVISIBLE);
                // A duration of 20 is shown as Time : 20 min.
                holder.text_time.setText("Time : " + quizDataModelObj.getDuration() +" min");


                // When the remote-config flag is set, every quiz row shows the bundled quiz icon
                // instead of the server image.
                if(RemoteConfig.getSet_default_quiz_image()){

                    holder.img_item.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_quiz));

                }else{
                    // With no image name nothing is loaded, and img_item keeps whatever drawable
                    // it already had.
                    if(quizDataModelObj.getImage() != null){
                        Glide.with(holder.itemView.getContext()).setDefaultRequestOptions(requestOptions).load("https://media.example/prod/images/quizzes/"+quizDataModelObj.getImage()).into(holder.img_item);
                    }

                }

                if(quizDataModelObj.getSubject_model() != null){
                    holder.text_second_title.setText(quizDataModelObj.getSubject_model().getName());
                }else{
                    holder.text_second_title.setText("No subject");
                }


                // Replaced on each bind, so the listener shares the quiz bound here; taps while
                // offline do nothing. It calls the presenter in this order: Initialise with the
                // context as listener, then the quiz id as URL, then GenerateDynamicLink.
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NetworkUtil.checkNetworkStatus(context)){
                            DynamicLinkPresenter presenter = new DynamicLinkUtil();
                            presenter.Initialise((DynamicLinkListener)context);
                            presenter.SetQuizUrl(quizDataModelObj.getId().toString());
                            presenter.GenerateDynamicLink();

                        }

                    }
                });




                break;

            case TYPE_MY_QUIZ:

                // Each item wraps its quiz, so the title, duration, image and id are all read
                // through getQuiz().
                MyQuizListDatum myQuizDataModelObj = (MyQuizListDatum) adapter_list.get(position);
                holder.text_first_title.setText(myQuizDataModelObj.getQuiz().getTitle());
                holder.txt_Download.setVisibility(View.INVISIBLE);
                holder.img_download_icon.setVisibility(View.INVISIBLE);
                holder.text_time.setText("Time : " + myQuizDataModelObj.getQuiz().getDuration() +" min");

                if(RemoteConfig.getSet_default_quiz_image()){

                    holder.img_item.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_quiz));

                }else{
                    if(myQuizDataModelObj.getQuiz().getImage() != null){
                        Glide.with(holder.itemView.getContext()).setDefaultRequestOptions(requestOptions).load("https://media.example/prod/images/quizzes/"+myQuizDataModelObj.getQuiz().getImage()).into(holder.img_item);
                    }

                }

                    // No subject is read for these entries, so every row in this mode shows the
                    // fixed No subject label.
                    holder.text_second_title.setText("No subject");


                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NetworkUtil.checkNetworkStatus(context)){

                            DynamicLinkPresenter presenter = new DynamicLinkUtil();
                            presenter.Initialise((DynamicLinkListener)context);
                            presenter.SetQuizUrl(myQuizDataModelObj.getQuiz().getId().toString());
                            presenter.GenerateDynamicLink();

                        }

                    }
                });


                break;






            // Handles TYPE_COURSE and any other type not listed above.
            default:


                // The rating views are made visible only in this branch; the quiz branches leave
                // them as they are.
                holder.rating_item.setVisibility(View.VISIBLE);
                holder.txt_avg_rating.setVisibility(View.VISIBLE);

                CourseDataModel courseDataModelObj = (CourseDataModel) adapter_list.get(position);
                if(courseDataModelObj.getAvg_rating() != null && courseDataModelObj.getAvg_rating().size() > 0){
                    // The #.# pattern keeps at most one decimal and drops a trailing zero, so 4.67
                    // shows as 4.7 and 4.0 as 4. A missing or empty rating list shows 5.0 instead.
                    holder.txt_avg_rating.setText(String.valueOf(new DecimalFormat("#.#").format(((AverageRatingModel) courseDataModelObj.getAvg_rating().get(0)).getAggregate())));
                }else{
                    holder.txt_avg_rating.setText("5.0");
                }

                holder.text_first_title.setText(courseDataModelObj.getCourse_name());
                holder.text_second_title.setText(courseDataModelObj.getDescription());
                // GONE removes the download and time views from the layout of course rows
                // entirely.
                holder.txt_Download.setVisibility(View.GONE);
                holder.img_download_icon.setVisibility(View.GONE);
                holder.img_time.setVisibility(View.GONE);
                holder.txt_time.setVisibility(View.GONE);

                if(courseDataModelObj.getImage() != null){
                    Glide.with(holder.itemView.getContext()).setDefaultRequestOptions(requestOptions).load("https://media.example/prod/images/courses/"+courseDataModelObj.getImage()).into(holder.img_item);
                }



                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(NetworkUtil.checkNetworkStatus(context)){
                            DynamicLinkPresenter presenter = new DynamicLinkUtil();
                            presenter.Initialise((DynamicLinkListener)context);
                            // Course shares call SetCourseDetailUrl with the course id instead of
                            // the quiz URL setter.
                            presenter.SetCourseDetailUrl(courseDataModelObj.getId().toString());
                            presenter.GenerateDynamicLink();

                        }

                    }
                });

                break;
        }

        // TYPE_COURSE and the default show the course item; both quiz types show the quiz item.
        holder.img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (selected_type_all){

                    case TYPE_QUIZ:

                        show_popup(v.getContext(), v, position,false);
                        break;

                    case TYPE_MY_QUIZ:
                        show_popup(v.getContext(), v, position,false);
                        break;
                    case TYPE_COURSE:
                        show_popup(v.getContext(), v, position,true);
                        break;

                    default:
                        show_popup(v.getContext(), v, position,true);
                        break;
                }
            }
        });



    }

    /**
     * Only changes which branch later binds take; it doesn't refresh anything, so the caller must
     * also load matching items or notify the adapter.
     */
    public void setSelected_type_all(PathshalaConstants.TYPE_VIEW_ALL selected_type_all) {
        this.selected_type_all = selected_type_all;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row. Each call replaces rather
     * than appends, so to keep earlier pages on screen the list passed in must still hold them.
     */
    public void add_to_adapterlist(ArrayList<ViewAllBaseModel> adapter_list){
        this.adapter_list = adapter_list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return adapter_list.size();
    }

    public interface ViewAllItemClicked{
        public void OnViewAllItemClicked(int position);
    }


    public interface BottomReachedListener{
        public void onBottomReached(int position);
    }


    /**
     * Has no click handling of its own; onBindViewHolder sets the row, share and menu listeners on
     * every bind.
     */
    class ViewAllHolder extends RecyclerView.ViewHolder {

        ImageView img_item;
        TextView text_first_title;
        TextView text_second_title;
        TextView text_time;
        ImageView img_download_icon;
        TextView txt_Download;
        ImageView img_time;
        RatingBar rating_item;
        TextView txt_time;
        ImageView img_menu;
        TextView txt_avg_rating;
        TextView shareButton;

        public ViewAllHolder(@NonNull View itemView) {
            super(itemView);

            img_item = itemView.findViewById(R.id.iv_youtube);
            text_first_title = itemView.findViewById(R.id.tv_youtube_class_title);
            text_second_title = itemView.findViewById(R.id.txt_second_title);
            text_time = itemView.findViewById(R.id.txt_time);

            txt_avg_rating = itemView.findViewById(R.id.tv_popular_rating);
            img_download_icon = itemView.findViewById(R.id.img_download);
            txt_Download = itemView.findViewById(R.id.students_count);
            img_time = itemView.findViewById(R.id.img_quiz);
            rating_item = itemView.findViewById(R.id.rb_popular);
            // Looked up by the same id as text_time, so it is the same view: hiding it in course
            // rows hides the text the quiz branches write.
            txt_time = itemView.findViewById(R.id.txt_time);
            img_menu = itemView.findViewById(R.id.img_menu);
            shareButton = itemView.findViewById(R.id.share_button);
        }
    }

}
