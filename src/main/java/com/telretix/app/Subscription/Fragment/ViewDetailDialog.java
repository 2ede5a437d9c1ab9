/*
 * Shows one transaction's breakdown of courses, amount, tax, discount and total in a titleless,
 * cancelable dialog that its done button closes. showDialog builds and shows a separate Dialog
 * from the stored context rather than showing this instance.
 */
package com.telretix.app.Subscription.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telretix.app.R;

public class ViewDetailDialog extends Dialog {
    private Context context;
    private Dialog dialog;
    private String courses,amount,tax,discount,total;
    private Integer position;

    public ViewDetailDialog(Context context,Integer position,String courses,String amount,String tax,String discount,String total) {
        super(context);
        this.context = context;
        this.courses=courses;
        this.amount=amount;
        this.tax=tax;
        this.discount=discount;
        this.total=total;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.transatition_detail_dialog);
        Button btnOk = dialog.findViewById(R.id.done);
        TextView tvCourses = dialog.findViewById(R.id.tv_courses);
        TextView tvAmount = dialog.findViewById(R.id.tv_amount);
        TextView tvTax = dialog.findViewById(R.id.tv_tax);
        TextView tvDiscount = dialog.findViewById(R.id.tv_discount);
        TextView tvTotal = dialog.findViewById(R.id.tv_total);

        // A null value leaves that field's text as the layout defines it. Amounts are shown as the
        // rupee_symbol string followed by the value, so an amount of 499 appears as that symbol
        // then 499.
        if (courses !=null){

            tvCourses.setText(courses);
        }
        if (amount !=null){

            tvAmount.setText(context.getString(R.string.rupee_symbol)+amount);
        }
        if (tax !=null){

            tvTax.setText(context.getString(R.string.rupee_symbol)+tax);
        }
        if (discount !=null){

            tvDiscount.setText(context.getString(R.string.rupee_symbol)+discount);
        }
        if (total !=null){

            tvTotal.setText(context.getString(R.string.rupee_symbol)+total);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
          dialog.show();
        // The layout is set after show so the dialog spans the screen width and wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
