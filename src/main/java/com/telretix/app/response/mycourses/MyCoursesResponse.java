package com.telretix.app.response.mycourses;

public class MyCoursesResponse {
}
