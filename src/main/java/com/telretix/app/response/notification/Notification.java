package com.telretix.app.response.notification;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;
import com.telretix.app.viewall_model.ViewAllBaseModel;

public class Notification extends ViewAllBaseModel {

    @a_2
    @c_2(a = "id")
    private int notify_id;
    @a_2
    @c_2(a = "user_id")
    private String user_id;
    @a_2
    @c_2(a = "created_by")
    private String created_by;
    @a_2
    @c_2(a = "institute_id")
    private String institute_id;
    @a_2
    @c_2(a = "read")
    private Integer read;
    @a_2
    @c_2(a = "created_at")
    private String created_at;
    @a_2
    @c_2(a = "options")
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

    public String getCreated_at() {
        return created_at;
    }

    public NotificationOptions getNotify_options() {
        return notify_options;
    }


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
