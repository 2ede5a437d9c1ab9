/*
 * Exposes two server requests to the UI as LiveData: one fetches the transaction list, and one
 * posts a refund by id. Each public method lazily creates its MutableLiveData, starts an
 * asynchronous Retrofit call through CommunicationManager, and returns the same holder at once.
 * The callback later sets the parsed body, or null on failure, so observers must treat null as a
 * failed or empty result. Every call to a public method sends a new request.
 */
package com.telretix.app.Subscription.ViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telretix.app.Subscription.Model.RefundResponse;
import com.telretix.app.Subscription.Model.TransationBaseResponse;
import com.telretix.app.Subscription.Model.TransationResponse;
import com.telretix.app.network.CommunicationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransationViewModel extends ViewModel {

    private MutableLiveData<List<TransationResponse>> transationResponses;
    private MutableLiveData<RefundResponse> refundResponse;

    /**
     * Repeat calls reuse the existing holder, so observers that are already attached receive the
     * reload.
     */
    public MutableLiveData<List<TransationResponse>> GetTransationDetails(){

        if (transationResponses == null) {
            transationResponses = new MutableLiveData<>();

        }
        loadTransationData();



        return transationResponses;

    }

    public MutableLiveData<RefundResponse> refundCall(Integer refundId){

        if(refundResponse== null){
            refundResponse= new MutableLiveData<>();
        }
        refundApiCall(refundId);

        return  refundResponse;
    }
    private  void  refundApiCall(Integer refundId){
        Call<RefundResponse> call = CommunicationManager.getInstance().PostRefundApi(refundId);
        // When the Call is null, no request is sent and the holder keeps its previous value, or
        // stays unset if it was just created.
        if (call != null) {
            call.enqueue(new Callback<RefundResponse>() {
                @Override
                public void onResponse(Call<RefundResponse> call, Response<RefundResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so a server error also
                    // ends up as null.
                    RefundResponse refundBody = response.body();
                    if(refundBody!= null){
                       refundResponse.setValue(refundBody);
                    }
                    else{
                     refundResponse.setValue(null);
                    }
                }

                @Override
                public void onFailure(Call<RefundResponse> call, Throwable t) {

                    // A network or parsing failure is reported to observers the same way as an
                    // empty body.
                    refundResponse.setValue(null);
                }
            });
        }
    }

    private void loadTransationData(){

        Call<TransationBaseResponse> call = CommunicationManager.getInstance().getTransationDetails();
        if (call != null) {

            call.enqueue(new Callback<TransationBaseResponse>() {

                @Override
                public void onResponse(Call<TransationBaseResponse> call, Response<TransationBaseResponse> response) {
                    TransationBaseResponse transationBody = response.body();
                    if (transationBody != null) {

                        List<TransationResponse> transation = transationBody.getResponse();

                        // When the body exists but its list is null, nothing is set and observers
                        // get no update, unlike the null-body case.
                        if (transation != null) {
                           transationResponses.setValue(transation);
                        }
                    } else {
                        transationResponses.setValue(null);

                    }

                }

                @Override
                public void onFailure(Call<TransationBaseResponse> call, Throwable t) {
                    // setValue is valid here because Retrofit on Android runs callbacks on the
                    // main thread.
                    transationResponses.setValue(null);
                }
            });
        }

    }

}
