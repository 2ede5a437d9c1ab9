/*
 * Room access to video_key_store: store a row, clear the table, or look up one row by four of its
 * columns.
 */
package com.telretix.app.room_db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telretix.app.room_model.VideoKeyStore;

@Dao
public interface VideoKeyDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoKeyStore videoKeyStore);

    @Query("DELETE FROM video_key_store")
    void deleteAllFromTable();

    /**
     * Returns null unless the file name, course, topic and update time all match. A null argument
     * never equals anything in SQL, so it finds no row.
     */
    @Query("SELECT * FROM video_key_store WHERE unsigned_file_name = :fileName AND course_id = :courseId AND topic_id = :topicId AND update_at = :updatedAt")
    VideoKeyStore getSignedUrl(String fileName, Integer courseId, Integer topicId, String updatedAt);
}
