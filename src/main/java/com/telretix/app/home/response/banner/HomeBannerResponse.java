package com.telretix.app.home.response.banner;

public class HomeBannerResponse {
}
