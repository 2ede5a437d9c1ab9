/*
 * Contract for starting a payment and then passing on what the gateway returned.
 */
package com.telretix.app.presenter;

import com.telretix.app.request.PaymentConfirmationRequest;
import com.telretix.app.request.PaymentRequest;

public interface PaymentPresenter {
    void payment(PaymentRequest paymentRequest);

    /**
     * The flag tells the implementation whether the gateway reported success, alongside the raw
     * confirmation.
     */
    void paymentConfirmation(PaymentConfirmationRequest request, boolean arePaymentStatusSuccess);
}
