package com.telretix.app.filter;

public class FilterBaseResponse {
}
