package com.telretix.app.home.Model;

public class YoutubeLiveBaseResponse {
}
