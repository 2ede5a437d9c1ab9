package com.telretix.app.Teacher.Model;

public class ListModel {

    private String name;
    private int color;

    public ListModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public String getData() {
        return name;
    }
}
