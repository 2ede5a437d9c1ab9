package com.telretix.app.response.login;

public class CommonBaseResponse {
}
