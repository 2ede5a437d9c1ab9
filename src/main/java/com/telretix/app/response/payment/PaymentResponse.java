package com.telretix.app.response.payment;

public class PaymentResponse {
}
