/*
 * Declares the Room operations on offline_table: insert, delete and update of one DownloadModel,
 * wiping the whole table, and lookups by location, video URL, download id, title or file name. The
 * location and URL lookups return a single row or null. The other lookups return lists.
 */
package com.telretix.app.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadDAO {

    @Insert
    void insertNewEntry(DownloadModel model);

    @Delete
    void deleteVideoKey(DownloadModel model);

    @Update
    void updateVideoKey(DownloadModel model);

    @Query("DELETE FROM offline_table")
    void deleteAllFromTable();

    /**
     * With one value, `in(:location)` acts like `=`; a null argument matches no row.
     */
    @Query("Select * from offline_table where location in(:location)")
    DownloadModel GetModelFromLocation(String location);

    @Query("Select * from offline_table")
    List<DownloadModel> get_all_data();

    @Query("Select * from offline_table where video_url in(:Url)"  )
    DownloadModel GetModelFromUrl(String Url);

    @Query("Select * from offline_table where download_id in(:key)")
    List<DownloadModel> GetModelFromId(Long key);

    @Query("Select * from offline_table where title in(:title)")
    List<DownloadModel> GetModelFromTitle(String title);

    @Query("Select * from offline_table where file_name in (:fileName)")
    List<DownloadModel> GetModelFromFileName(String fileName);

}
