package com.telretix.app.listener;

/** Opens a live class's document. */
public interface LiveClassesViewListener {

    void viewLiveClassesDoc(String url);
}
