package com.telretix.app.home.response.youtube;

public class YoutubeResponse {
}
