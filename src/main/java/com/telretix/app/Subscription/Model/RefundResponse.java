package com.telretix.app.Subscription.Model;

public class RefundResponse {
}
