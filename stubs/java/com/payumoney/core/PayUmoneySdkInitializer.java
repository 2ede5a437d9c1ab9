/*
 * Stand-in for the PayUmoney SDK (a payment gateway is not rebuilt, and this SDK is not served): the payment's
 * parameters, as the app hands them to the checkout.
 */
package com.payumoney.core;

import java.util.HashMap;
import java.util.Map;

public class PayUmoneySdkInitializer {

    public static class PaymentParam {

        private final Map<String, String> params;

        private PaymentParam(Map<String, String> params) {
            this.params = params;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public static class Builder {

            private final Map<String, String> params = new HashMap<>();

            private Builder set(String key, String value) {
                params.put(key, value);
                return this;
            }

            public Builder setKey(String key) {
                return set("key", key);
            }

            public Builder setMerchantId(String merchantId) {
                return set("merchantId", merchantId);
            }

            public Builder setIsDebug(boolean debug) {
                return set("debug", String.valueOf(debug));
            }

            public Builder setTxnId(String txnId) {
                return set("txnid", txnId);
            }

            public Builder setAmount(String amount) {
                return set("amount", amount);
            }

            public Builder setProductName(String productName) {
                return set("productinfo", productName);
            }

            public Builder setFirstName(String firstName) {
                return set("firstname", firstName);
            }

            public Builder setEmail(String email) {
                return set("email", email);
            }

            public Builder setPhone(String phone) {
                return set("phone", phone);
            }

            public PaymentParam build() {
                return new PaymentParam(params);
            }
        }
    }
}
