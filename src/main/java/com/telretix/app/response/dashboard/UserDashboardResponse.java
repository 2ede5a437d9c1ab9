package com.telretix.app.response.dashboard;

public class UserDashboardResponse {
}
