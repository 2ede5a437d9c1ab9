package com.telretix.app.utils;

import com.telretix.app.home.Model.OrderResponse;

/**
 * One section of a dashboard: its name, whether it is shown, and for server-driven sections the server's data and title.
 */
public class SectionItem {

    private final String sectionName;
    private final boolean visible;
    private OrderResponse response;
    private String title;

    public SectionItem(String sectionName, boolean visible) {
        this.sectionName = sectionName;
        this.visible = visible;
    }

    public SectionItem(String sectionName, boolean visible, OrderResponse response, String title) {
        this(sectionName, visible);
        this.response = response;
        this.title = title;
    }

    public String getSectionName() {
        return sectionName;
    }

    public boolean isVisible() {
        return visible;
    }

    public OrderResponse getResponse() {
        return response;
    }

    public String getTitle() {
        return title;
    }
}
