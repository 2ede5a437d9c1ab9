/*
 * Room database over the single video_key_store table, built once per process and handed out by
 * getDb_instance.
 */
package com.telretix.app.room_db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telretix.app.room_model.VideoKeyStore;

@Database(entities = VideoKeyStore.class, version = 1, exportSchema = false)
public abstract class TelreTixRoomDB extends RoomDatabase {

    private static TelreTixRoomDB db_instance;

    /**
     * Synchronized so that two threads cannot both see null and build two databases. The
     * application context keeps the singleton from holding an activity.
     */
    public static synchronized TelreTixRoomDB getDb_instance(Context context) {
        if (db_instance == null) {
            // DAO calls may run on the UI thread. A version change with no migration drops and
            // recreates the table, so stored rows are lost.
            db_instance = Room.databaseBuilder(context.getApplicationContext(), TelreTixRoomDB.class, "db_telretix")
                    .allowMainThreadQueries().fallbackToDestructiveMigration()
                    .build();
        }
        return db_instance;
    }

    public abstract VideoKeyDAO getvideoDAO();
}
