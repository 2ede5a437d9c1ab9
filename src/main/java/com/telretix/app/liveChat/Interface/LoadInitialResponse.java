package com.telretix.app.liveChat.Interface;

public class LoadInitialResponse {
}
