package com.telretix.app.home.response.popular;

public class PopularCoursesResponse {
}
