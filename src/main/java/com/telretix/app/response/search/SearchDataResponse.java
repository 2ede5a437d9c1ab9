package com.telretix.app.response.search;

public class SearchDataResponse {
}
