package com.telretix.app.response.profile;

public class UserDataResponse {
}
