/*
 * A selectable value. The constructor fixes the text, and selection starts false until setSelected
 * changes it.
 */
package com.telretix.app.home.viewmodel;

public class PreferenceModel {

    private String value;
    private boolean selected;

    public PreferenceModel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
