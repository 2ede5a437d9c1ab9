package com.telretix.app.response.details.enroll;

public class EnrollGetDetailBaseResponse {
}
