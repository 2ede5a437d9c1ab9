/*
 * Room entity for one cached video address per file name. Each field is a column under its own
 * name, and the DAO's queries use those names.
 */
package com.telretix.app.room_model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A video's address, kept so that it is built once per version of the video. */
@Entity(tableName = "video_key_store")
public class VideoKeyStore {

    /**
     * The sole primary key is non-null and starts at "", so Room never sees a null key. Saving
     * under the same name replaces the row, which the DAO's REPLACE strategy relies on.
     */
    @PrimaryKey
    @NonNull
    private String unsigned_file_name = "";
    private String key_url;
    private Integer course_id;
    private Integer topic_id;
    /**
     * Compared as exact text in the lookup, so a changed update time misses the stored row.
     */
    private String update_at;

    @NonNull
    public String getUnsigned_file_name() {
        return unsigned_file_name;
    }

    public void setUnsigned_file_name(@NonNull String unsigned_file_name) {
        this.unsigned_file_name = unsigned_file_name;
    }

    public String getKey_url() {
        return key_url;
    }

    public void setKey_url(String key_url) {
        this.key_url = key_url;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public Integer getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(Integer topic_id) {
        this.topic_id = topic_id;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
