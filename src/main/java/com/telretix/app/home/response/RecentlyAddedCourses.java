package com.telretix.app.home.response;

/** A card of a fixed list: its name and its picture. */
public class RecentlyAddedCourses {

    private String name;
    private int resId;

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
