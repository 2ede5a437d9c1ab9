/*
 * Stand-in for the PayUmoney checkout (a payment gateway is not rebuilt): no money moves, and the payer cancels,
 * unless a test's own call to setNextPaymentPaid lets the next payment succeed.
 */
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

public class PayUmoneyActivity extends Activity {

    private static boolean nextPaymentPaid;

    /** For tests only: the next checkout succeeds. */
    public static void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransactionResponse.TransactionStatus status = nextPaymentPaid ? TransactionResponse.TransactionStatus.SUCCESSFUL
                : TransactionResponse.TransactionStatus.CANCELLED;
        nextPaymentPaid = false;
        String payuResponse = "{\"txnid\":\"" + getIntent().getStringExtra("txnid") + "\",\"amount\":\"" + getIntent().getStringExtra("amount")
                + "\",\"status\":\"" + status.name().toLowerCase() + "\"}";
        setResult(RESULT_OK, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(status, payuResponse)));
        finish();
    }
}
