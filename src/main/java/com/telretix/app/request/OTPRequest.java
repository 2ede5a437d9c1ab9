package com.telretix.app.request;

public class OTPRequest {
}
