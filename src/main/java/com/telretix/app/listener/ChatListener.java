/*
 * Callbacks for chat gestures: a tap on an image with its URL, and a long press on a chat entry.
 */
package com.telretix.app.listener;

import android.widget.ImageView;

import com.telretix.app.response.chat.ChatData;

public interface ChatListener {
    void onTap(ImageView imageView, String url);
    void onLongPressed(ChatData chatData);
}
