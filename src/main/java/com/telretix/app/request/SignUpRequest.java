package com.telretix.app.request;

public class SignUpRequest {
}
