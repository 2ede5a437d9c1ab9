package com.telretix.app.response.login;

public class SocialAuthBaseResponse {
}
