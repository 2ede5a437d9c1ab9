/*
 * Lists payment transactions in a RecyclerView, each row showing the transaction id, the joined
 * course names, the paid total with a rupee sign and the status. A refund button appears only for
 * successful transactions that getTimeDifference finds to be at most 48 whole hours old, based on
 * the parsed created-at time. Card and refund taps go to the listener together with the position
 * the row was bound at. addToList and clearMyQuizList reset the whole list, while changeStatus
 * updates a single row.
 */
package com.telretix.app.Subscription.Adopter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Subscription.Model.CheckoutItem;
import com.telretix.app.Subscription.Model.TransationResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.QuizViewHolder> {
    private List<TransationResponse> mMyQuizList;
    private OnTransationItemClickListener onTransationItemClickListener;
    private Context mContext;
    private boolean isViewALLScreen;

    public TransactionAdapter(Boolean isViewALL, Context context, List<TransationResponse> myQuizList, OnTransationItemClickListener onTransationItemClickListener) {
        this.mContext = context;
        this.mMyQuizList = myQuizList;
        this.onTransationItemClickListener = onTransationItemClickListener;
        this.isViewALLScreen = isViewALL;
    }

    /**
     * Replaces the whole content rather than appending to it, and redraws every row.
     */
    public void addToList(List<TransationResponse> myQuizList) {
        mMyQuizList.clear();
        mMyQuizList.addAll(myQuizList);
        notifyDataSetChanged();
    }

    /**
     * A null status is ignored. Otherwise the entry is taken out, given the new status and put
     * back at the same index, so only row pos is redrawn. pos must be a valid index, or the get
     * call throws.
     */
    public void changeStatus(Integer pos, String status) {
        if (status != null) {
            TransationResponse data = mMyQuizList.get(pos);
            mMyQuizList.remove(data);
            data.setStatus(status);
            mMyQuizList.add(pos, data);
            notifyItemChanged(pos);
        }
    }

    public void clearMyQuizList() {
        mMyQuizList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = isViewALLScreen ? inflater.inflate(R.layout.transation_item_layout, parent, false) : inflater.inflate(R.layout.transation_item_layout, parent, false);
        return new QuizViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {
        String name = "";
        String total = "";
        String status = "";

        name = "ID: " + mMyQuizList.get(position).getTxnid();
        StringBuilder sb = new StringBuilder();
        // Course names from the checkout items are joined with commas, and items without course
        // details are skipped. For three items named A, B and C, the counter takes the values 0, 1
        // and 2, a comma follows only counts 0 and 1, and the result is A,B,C.
        if (mMyQuizList.get(position).getCheckoutItems() != null && mMyQuizList.get(position).getCheckoutItems().size() > 0) {
            int count = 0;
            for (CheckoutItem courses : mMyQuizList.get(position).getCheckoutItems()) {
                if (courses.getCourseDetails() != null) {
                    sb.append(courses.getCourseDetails().getCourseName());
                    if (count != mMyQuizList.get(position).getCheckoutItems().size() - 1) {
                        sb.append(",");
                    }
                    count += 1;
                }
            }
        }

        // A missing total or status falls back to the empty string, so the success check below
        // never sees null.
        if (mMyQuizList.get(position).getTotal() != null) {
            total = mMyQuizList.get(position).getTotal();
        }
        if (mMyQuizList.get(position).getStatus() != null) {
            status = String.valueOf(mMyQuizList.get(position).getStatus());
        }
        holder.textBookMark.setText(sb.toString());
        if (name != null) {
            holder.textTitle.setText(name);
        }
        if (total != null) {
            // For a total of "499", this shows "Paid: " followed by the rupee symbol and 499.
            holder.txtPrice.setText("Paid: " + mContext.getString(R.string.rupee_symbol) + total);
        }
        if (status != null) {
            holder.textDescription.setText(status);
        }
        // The match ignores case, so "SUCCESS" also counts as success.
        if (status.equalsIgnoreCase("success")) {
            // If the created-at string cannot be parsed, the ParseException is caught below,
            // printed, and binding continues.
            try {
                // refund is offered only within 48 hours of the transaction
                if (getTimeDifference(position) <= 48) {
                    holder.refund.setVisibility(View.VISIBLE);
                    holder.refund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An id of 0 is treated as no transaction id, so tapping refund then
                            // does nothing.
                            if (mMyQuizList.get(position).getId() != 0)
                                onTransationItemClickListener.onRefundClick(position, mMyQuizList.get(position).getId());
                        }
                    });
                } else {
                    holder.refund.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.refund.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card tap fires only when tax, price, discount and total are all present. The
                // discount is passed as the listener's coupon argument.
                if (mMyQuizList.get(position).getTax() != null && mMyQuizList.get(position).getPrice() != null && mMyQuizList.get(position).getDiscount() != null && mMyQuizList.get(position).getTotal() != null && sb.toString() != null) {
                    onTransationItemClickListener.onCardClick(position, sb.toString(), mMyQuizList.get(position).getPrice().toString(), mMyQuizList.get(position).getTax().toString(), mMyQuizList.get(position).getDiscount().toString(), mMyQuizList.get(position).getTotal().toString());
                }

            }
        });

        // Every transaction row shows the same bundled monetization icon.
        holder.imageViewNewPic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_monetization));
    }

    /**
     * Parses createdAt as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and subtracts it
     * from the current time. A created-at value that lies in the future gives a negative result,
     * which also passes the 48-hour check.
     */
    private Long getTimeDifference(int position) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = sdf.parse(mMyQuizList.get(position).getCreatedAt());
        Date d2 = Calendar.getInstance().getTime();
        long diff = d2.getTime() - d1.getTime();
        // Integer division by 3,600,000 ms truncates to whole hours. A transaction 48 hours 59
        // minutes old gives 48 and still qualifies, while one 49 hours old gives 49 and does not.
        Long getTimeDiffrenceHour = diff / (60 * 60 * 1000);
        Log.d("transation", "onBindViewHolder: " + getTimeDiffrenceHour.intValue());

        return getTimeDiffrenceHour;
    }

    @Override
    public int getItemCount() {
        return mMyQuizList.size();
    }

    public interface OnTransationItemClickListener {
        void onCardClick(Integer id, String courseTitle, String price, String tax, String cupon, String total);

        /**
         * trans_id is the entry's numeric id, not the txnid string shown in the row title.
         */
        void onRefundClick(int position, Integer trans_id);
    }

    protected class QuizViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle, textDescription, textBookMark;
        ImageView imageViewNewPic;
        Button refund;
        private TextView txtPrice;

        public QuizViewHolder(View view) {
            super(view);
            // The title shows the "ID:" text, textDescription shows the status, textBookMark shows
            // the course names and txtPrice shows the paid amount.
            textTitle = view.findViewById(R.id.tv_trans_id);
            textDescription = view.findViewById(R.id.tv_courses_name);
            imageViewNewPic = view.findViewById(R.id.iv_my_course);
            textBookMark = view.findViewById(R.id.tv_status);
            refund = view.findViewById(R.id.refund);
            txtPrice = view.findViewById(R.id.tv_price);

        }
    }
}
