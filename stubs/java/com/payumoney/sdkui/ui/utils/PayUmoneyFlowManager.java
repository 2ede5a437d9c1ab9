/*
 * Stand-in for the PayUmoney SDK (a payment gateway is not rebuilt): opens the checkout, which answers the
 * activity's onActivityResult.
 */
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

import java.util.Map;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity, int style, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        for (Map.Entry<String, String> param : paymentParam.getParams().entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
