/*
 * Models one notification parsed by Gson, together with its nested options object and a checked
 * flag that is not read from the JSON. Extending ViewAllBaseModel lets a notification be passed
 * wherever that base type is expected.
 */
package com.telretix.app.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telretix.app.viewall_model.ViewAllBaseModel;

public class Notification extends ViewAllBaseModel {

    /**
     * The JSON key "id" fills notify_id. Because it is a primitive int, it stays 0 when the key is
     * missing, whereas read stays null.
     */
    @Expose
    @SerializedName("id")
    private int notify_id;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("created_by")
    private String created_by;
    @Expose
    @SerializedName("institute_id")
    private String institute_id;
    @Expose
    @SerializedName("read")
    private Integer read;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("options")
    private NotificationOptions notify_options;

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getNotify_id() {
        return notify_id;
    }


    public String getUser_id() {
        return user_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getInstitute_id() {
        return institute_id;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public String getCreated_at() {
        return created_at;
    }

    public NotificationOptions getNotify_options() {
        return notify_options;
    }


    /**
     * Prints every field including the checked flag, and hands notify_options to
     * NotificationOptions.toString, or prints null when it is absent.
     */
    @Override
    public String toString() {
        return "Notification{" +
                "notify_id=" + notify_id +
                ", user_id='" + user_id + '\'' +
                ", created_by='" + created_by + '\'' +
                ", institute_id='" + institute_id + '\'' +
                ", read=" + read +
                ", created_at='" + created_at + '\'' +
                ", isChecked=" + isChecked +
                ", notify_options=" + notify_options +
                '}';
    }
}
