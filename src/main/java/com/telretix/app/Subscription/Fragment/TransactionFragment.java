/*
 * Shows the user's transactions as a horizontal list and handles refund requests made from it. A
 * view model scoped to this fragment supplies the list. Each delivery tells the dashboard listener
 * under Tag_Transaction whether it was empty, and a non-empty one reveals the title layout. A card
 * tap opens a ViewDetailDialog with the amounts passed by the adapter. A refund tap asks for
 * confirmation, sends the refund request, and on success marks that row as refund initiated and
 * shows the server's message.
 */
package com.telretix.app.Subscription.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.R;
import com.telretix.app.Subscription.Activity.TransactionViewAllActivity;
import com.telretix.app.Subscription.Adopter.TransactionAdapter;
import com.telretix.app.Subscription.Model.RefundResponse;
import com.telretix.app.Subscription.Model.TransationResponse;
import com.telretix.app.Subscription.ViewModel.TransationViewModel;
import com.telretix.app.utils.AppUtils;
import com.telretix.app.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragment extends Fragment implements TransactionAdapter.OnTransationItemClickListener   {

    private RecyclerView recyclerView;
    /**
     * Handed to the adapter when it is created. The observer's parameter of the same name shadows
     * this field, so delivered lists reach the adapter only through addToList.
     */
    private List<TransationResponse> transationResponses;
    private TransactionAdapter transactionAdapter;
    private LinearLayout titleLayout;
    private TransationViewModel transationViewModel;
    private TextView viewAll;
      /**
       * Stays 1 in this class, so every delivery reports to the listener.
       */
      int Page = 1;

    /**
     * Dashboard callback. It is null with the no-argument constructor, so every use is guarded.
     */
    private LoadedBaseInterface mLoadedListener;




    public TransactionFragment() {
    }
    public TransactionFragment(LoadedBaseInterface loadedBaseInterface) {
        this.mLoadedListener=loadedBaseInterface;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transation_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

      recyclerView=view.findViewById(R.id.transation_recycylerview);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        transationResponses=new ArrayList<>();

        titleLayout=view.findViewById(R.id.root);
        viewAll = view.findViewById(R.id.tv_viewall);
          viewAll.setVisibility(View.GONE);
        // Scoped to this fragment, so the view model and its requests belong to this fragment
        // rather than being shared with the activity.
        transationViewModel = ViewModelProviders.of(this).get(TransationViewModel.class);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TransactionViewAllActivity.class);
                startActivity(intent);
            }
        });

        transactionAdapter=new TransactionAdapter(false,getActivity(),transationResponses,this);
        recyclerView.setAdapter(transactionAdapter);
        GetTransationData();
    }

    public void GetTransationData() {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // Observed with the fragment itself as owner, so the observer lives until the fragment
            // is destroyed, not just its view.
            transationViewModel.GetTransationDetails().observe(this, new Observer<List<TransationResponse>>() {
                @Override
                public void onChanged(List<TransationResponse> transationResponses) {
                    // An empty result still reports to the dashboard so its chain moves on, but
                    // the title layout is left as the layout file sets it.
                    if (transationResponses == null || AppUtils.isEmpty(transationResponses)) {
                        if (Page == 1) {
                            if (mLoadedListener != null) {
                                mLoadedListener.onLoaded(true, SubscriptionDashboardFragment.Tag_Transaction);
                            }
                        }
                    } else {
                        titleLayout.setVisibility(View.VISIBLE);
                        transactionAdapter.addToList(transationResponses);
                        if (Page == 1) {
                            if (mLoadedListener != null) {
                                mLoadedListener.onLoaded(false, SubscriptionDashboardFragment.Tag_Transaction);
                            }
                        }

                        Log.d("transation", "onChanged: "+transationResponses.size());
                    }
                }
            });
        }
    }



    @Override
    public void onCardClick(Integer position, String courses, String amount, String tax, String discount, String total) {


        Log.d("transation", "onCardClick: "+position);
       // The position is passed on along with the strings, and the dialog builds and shows its own
       // window.
       new ViewDetailDialog(getActivity(),position,courses,amount,tax,discount,total).showDialog();
    }

    @Override
    public void onRefundClick(int position, Integer id) {
            showLogoutConfirmationDialog(position,id);
    }

    private void showLogoutConfirmationDialog(Integer position, Integer id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_refund_confirmation));
        // Agreeing sends the refund request for the transaction id. The row position is kept so
        // the matching row can be updated once the response arrives.
        builder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    CallRefundAapi(position, id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.disagree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                paramAnonymousDialogInterface.cancel();
            }
        });
        builder.show();
    }

    private void CallRefundAapi(Integer position, Integer id) {
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            // Each call registers a new observer, owned by the fragment, on the LiveData returned
            // for that id.
            transationViewModel.refundCall(id).observe(this, new Observer<RefundResponse>() {
                @Override
                public void onChanged(RefundResponse refundResponse) {
                    // Success requires a non-null response, a status equal to success in any
                    // letter case, and a non-null message. Any other response leaves the row
                    // unchanged and shows no message.
                    if (refundResponse !=null && refundResponse.getStatus().equalsIgnoreCase("success")&&refundResponse.getResponse().getMsg() !=null){

                        if (transactionAdapter!=null){

                            // Changes only the status of the row at the tapped position to
                            // refundinitiated, without reloading the list.
                            transactionAdapter.changeStatus(position,"refundinitiated");
                        }
                        showSuccessDialog(refundResponse.getResponse().getMsg());

                    }

                }
            });
        }
    }

    private void showSuccessDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                paramAnonymousDialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
