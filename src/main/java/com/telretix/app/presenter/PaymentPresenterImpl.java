/*
 * Presenter that sends payment and payment-confirmation requests through the shared
 * CommunicationManager and reports the results to one PaymentViewListener. payment forwards the
 * inner response of any non-null body and uses a fixed support message otherwise.
 * paymentConfirmation sends the confirmation request first and only then picks the user-facing
 * result from a flag supplied by the caller, so the server call and the local outcome are reported
 * together.
 */
package com.telretix.app.presenter;

import com.telretix.app.listener.PaymentViewListener;
import com.telretix.app.network.CommunicationManager;
import com.telretix.app.request.PaymentConfirmationRequest;
import com.telretix.app.request.PaymentRequest;
import com.telretix.app.response.payment.PaymentBaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenterImpl implements PaymentPresenter {

    private PaymentViewListener paymentViewListener;
    private CommunicationManager communicationManager;



    public PaymentPresenterImpl(PaymentViewListener listener) {
        this.paymentViewListener = listener;
        communicationManager = CommunicationManager.getInstance();
    }

    @Override
    public void payment(PaymentRequest paymentRequest) {
        Call<PaymentBaseResponse> paymentCall = communicationManager.payment(paymentRequest);
        // When the manager returns no Call, nothing is sent and the listener is not notified.
        if (paymentCall != null) {
            paymentCall.enqueue(new Callback<PaymentBaseResponse>() {
                @Override
                public void onResponse(Call<PaymentBaseResponse> call, Response<PaymentBaseResponse> response) {
                    PaymentBaseResponse resp = response.body();
                    // A non-2xx status gives a null body, which is reported with the generic
                    // support message rather than the server error.
                    if (resp != null) {
                        paymentViewListener.onPaymentSuccess(resp.getResponse());
                    } else {
                        paymentViewListener.onPaymentFailure("Something went wrong, please contact support");
                    }
                }

                @Override
                public void onFailure(Call<PaymentBaseResponse> call, Throwable t) {
                    // Network-level failures pass the throwable's localized message unchanged,
                    // which may be null.
                    paymentViewListener.onPaymentFailure(t.getLocalizedMessage());
                }
            });
        }
    }

    //Payment Status Success or failed
    @Override
    public void paymentConfirmation(PaymentConfirmationRequest request, boolean arePaymentStatusSuccess) {

        Call<Object> paymentConfirmationCall = communicationManager.paymentConfirmation(request);
        if (paymentConfirmationCall != null) {
            paymentConfirmationCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Status 200 only confirms the server recorded the result; which callback
                    // fires depends on arePaymentStatusSuccess, e.g. false with 200 gives "Payment
                    // Failed, Please try again!!!".
                    if (response != null && response.code() == 200) {
                        if (arePaymentStatusSuccess)
                            paymentViewListener.onPaymentStatusSuccess();
                        else
                            paymentViewListener.onPaymentStatusFailure("Payment Failed, Please try again!!!");
                    } else {
                        // Any non-200 status is reported as a status failure, whatever value the
                        // caller passed.
                        paymentViewListener.onPaymentStatusFailure("Something went wrong, please contact support");
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    paymentViewListener.onPaymentStatusFailure(t.getLocalizedMessage());
                }
            });
        }
    }
}
