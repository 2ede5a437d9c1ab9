/*
 * Binds live-class entries into RecyclerView rows. Each row can show a section header, a title, a
 * round thumbnail, the schedule text, a live badge and an overflow menu that links to a quiz,
 * course or mock entry. The constructor copies the given list, and addToList appends to that copy
 * without sending any change notification. Row taps go to the listener with the adapter position.
 * Menu choices start QuizIntroductionActivity or CourseDetailActivity directly from the stored
 * context. Because getItemViewType returns the position, every row has its own view type, so a
 * holder is only ever bound at the position it was created for.
 */
package com.telretix.app.youtube.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telretix.app.R;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.home.response.youtube.YoutubeSnippet;
import com.telretix.app.presenter.OnCourseDetailClickListener;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.DateFormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class YoutubeLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<YoutubeSnippet> adapter_snippet;
    private OnCourseDetailClickListener listener;

    /**
     * Starts at -1 and is set in onBindViewHolder to a row whose header contains "all".
     */
    int all_class_start_pos=-1;
    /**
     * The two schedule formats are tried in this order: plain seconds first, then the form with
     * six fractional digits and a zone offset.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
    private int mWidth;
    //Adapter for shown youtube live classes
    public YoutubeLiveAdapter(List<YoutubeSnippet> list, Context context, OnCourseDetailClickListener listener, int width) {
        mContext = context;
        // Copying means later changes to the caller's list do not alter the rows; addToList
        // changes only this copy.
        this.adapter_snippet = new ArrayList<>(list);
        this.listener = listener;
        mWidth = width;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_youtube_live_classe, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position) {
        ViewHolder holder=(ViewHolder) holder1;

        if(adapter_snippet.get(position).getHeaderName()!=null){
            // A header that contains "all" in any case sets isAllClass and records the position
            // only when the flag was off. Any other header, or an "all" header bound while the
            // flag is on, turns the flag off. Example: "Today" at 0 and then "All Classes" at 5,
            // bound in order, leave isAllClass true and all_class_start_pos at 5.
            if(!isAllClass && adapter_snippet.get(position).getHeaderName().toLowerCase().contains("all".toLowerCase()))
            {
                isAllClass=true;
                all_class_start_pos=position;}
            else isAllClass=false;

            holder.tv_header.setText(adapter_snippet.get(position).getHeaderName());
            holder.tv_header.setVisibility(View.VISIBLE);
        }else {
            holder.tv_header.setVisibility(View.GONE);
        }

        holder.tv_youtube_class_title.setText(adapter_snippet.get(position).getSnippet().getTitle());

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop();
        // Thumbnails load with a circular crop; a row whose snippet has no thumbnails skips
        // loading and keeps what the layout shows.
        if(adapter_snippet.get(position).getSnippet().getThumbnails() != null)
            Glide.with(mContext).setDefaultRequestOptions(requestOptions)
                .load(adapter_snippet.get(position).getSnippet().getThumbnails().getHighImage().getUrl())
                .into(holder.iv_youtube);


        // The string is parsed with the plain format first and with format2 if that fails; a
        // string that matches neither only prints the stack trace.
        try {
            format.parse(adapter_snippet.get(position).getScheduled_for());
        } catch (ParseException e) {
            try {
                format2.parse(adapter_snippet.get(position).getScheduled_for());
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

        }

        String time_difference = DateFormatUtil.getTimeDifference( adapter_snippet.get(position).getScheduled_for());

        holder.txt_date.setText(AppUtils.toCamelCase(adapter_snippet.get(position).getScheduled()));

        // Upcoming rows show the green badge when getTimeDifference returns null and the regular
        // badge otherwise; rows that are not upcoming hide the badge.
        if (adapter_snippet.get(position).isUpcoming()) {
            if(time_difference==null)
                holder.ic_youtube_live.setImageResource(R.drawable.ic_live_stream_green);
            else
                holder.ic_youtube_live.setImageResource(R.drawable.ic_live_stream);

        } else {
            holder.ic_youtube_live.setVisibility(View.GONE);
        }

        // The menu is built anew on each tap: live_menu is inflated and setPopupMenu then hides
        // entries whose id is missing. Items are matched by their title against string resources,
        // not by item id. The quiz and course ids are parsed to integers before they are sent as
        // extras.
        holder.iv_menu.setOnClickListener(view -> {
                    PopupMenu popup = new PopupMenu(mContext, holder.iv_menu);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.live_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {
                                if (item.getTitle().toString().equalsIgnoreCase(mContext.getString(R.string.quiz))) {
                                    Intent intent = new Intent(mContext, QuizIntroductionActivity.class);
                                    Log.d("on click", "onClick: " + adapter_snippet.get(position).getQuiz_id());
                                    intent.putExtra("QUIZ_ID", Integer.parseInt(adapter_snippet.get(position).getQuiz_id()));
                                    intent.putExtra("FROM_QUIZ_LIST", true);
                                    mContext.startActivity(intent);
                                } else if (item.getTitle().toString().equalsIgnoreCase(mContext.getString(R.string.lbl_course))) {
                                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                                    Log.d("on click", "onClick: " + adapter_snippet.get(position).getCourse_id());
                                    intent.putExtra("CourseId", Integer.parseInt(adapter_snippet.get(position).getCourse_id()));
                                    mContext.startActivity(intent);
                                } else if (item.getTitle().toString().equalsIgnoreCase(mContext.getString(R.string.hdr_mock_text))) {


                                }
                                return true;
                            }
                    );
                    setPopupMenu(popup.getMenu(), position);
                    popup.show();
                }
        );

        // The overflow icon shows only when at least one of the course, quiz or mock ids is
        // non-empty, the same test setPopupMenu uses per item, so an opened menu has at least one
        // visible entry.
        if ((adapter_snippet.get(position).getCourse_id()!=null && !adapter_snippet.get(position).getCourse_id().isEmpty()) ||
                (  adapter_snippet.get(position).getQuiz_id()!=null && !adapter_snippet.get(position).getQuiz_id().isEmpty()) ||
                (adapter_snippet.get(position).getMock_id()!=null && !adapter_snippet.get(position).getMock_id().isEmpty())){
            holder.iv_menu.setVisibility(View.VISIBLE);
        }else {
            holder.iv_menu.setVisibility(View.GONE);

        }


        // Even positions get a light grey background; odd positions keep the background from the
        // layout.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }

    }

    /**
     * Each of the three items is visible exactly when its matching id is non-null and non-empty.
     */
    private void setPopupMenu(Menu menu, int position) {
        if(adapter_snippet.get(position).getCourse_id()!=null && !adapter_snippet.get(position).getCourse_id().isEmpty())
            menu.findItem(R.id.course).setVisible(true);
        else
            menu.findItem(R.id.course).setVisible(false);

        if(adapter_snippet.get(position).getQuiz_id()!=null && !adapter_snippet.get(position).getQuiz_id().isEmpty())
            menu.findItem(R.id.quiz).setVisible(true);
        else
            menu.findItem(R.id.quiz).setVisible(false);


        if(adapter_snippet.get(position).getMock_id()!=null && !adapter_snippet.get(position).getMock_id().isEmpty())
            menu.findItem(R.id.mock).setVisible(true);
        else
            menu.findItem(R.id.mock).setVisible(false);

    }

    @Override
    public int getItemCount() {
        return adapter_snippet.size();
    }

    /**
     * Appends to the internal copy only; no change notification is sent from here.
     */
    public void addToList(List<YoutubeSnippet> content) {
        adapter_snippet.addAll(content);
    }

    @Override
    public int getItemViewType(int position) {// this stops recycling and refresh data on notifyDataSetChanged

            return position;

    }

    /**
     * Caches the row's views once per holder so binding does not look them up again.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txt_date;
        private TextView tv_header;
        private TextView txt_time;
        private ImageView iv_youtube;
        private ImageView iv_menu;
        private ImageView ic_youtube_live;
        private TextView tv_youtube_class_title;


        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable and reports its position to the listener; the menu icon
            // gets its own click handler in onBindViewHolder.
            itemView.setOnClickListener(this);

            iv_youtube = (ImageView) itemView.findViewById(R.id.iv_youtube);
            iv_menu= (ImageView) itemView.findViewById(R.id.menu);
            txt_date= (TextView) itemView.findViewById(R.id.txt_date);
            txt_time= (TextView) itemView.findViewById(R.id.txt_time);
            iv_menu.setClickable(true);
            iv_menu.setFocusable(true);
            tv_youtube_class_title = (TextView) itemView.findViewById(R.id.tv_youtube_class_title);
            ic_youtube_live = (ImageView) itemView.findViewById(R.id.img_live);
            tv_header = (TextView)itemView.findViewById(R.id.title);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be -1 (NO_POSITION) while the adapter is updating, and
                // that value is passed on unchanged.
                listener.onCourseClick(getAdapterPosition());
            }
        }
    }
    /**
     * Carries header state from one binding to the next, as described in onBindViewHolder.
     */
    boolean isAllClass;
}
