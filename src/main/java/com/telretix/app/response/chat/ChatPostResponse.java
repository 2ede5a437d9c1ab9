package com.telretix.app.response.chat;

public class ChatPostResponse {
}
