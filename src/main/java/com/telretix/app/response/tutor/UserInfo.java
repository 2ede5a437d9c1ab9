package com.telretix.app.response.tutor;

public class UserInfo {
}
