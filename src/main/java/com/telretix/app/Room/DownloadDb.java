/*
 * Provides one process-wide Room database holding DownloadModel rows, built lazily on the first
 * request, and exposes its DAO.
 */
package com.telretix.app.Room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = DownloadModel.class,version = 3,exportSchema = false)
public abstract class DownloadDb extends RoomDatabase {

    private static final String Db_name="db_telretix_offline";
    private static DownloadDb db_instance;



    public static synchronized DownloadDb getDb_instance(Context context) {

        if (db_instance==null){
            // The application context keeps the instance from holding an Activity. Any schema
            // version change without a migration drops all tables and their stored rows.
            db_instance= Room.databaseBuilder(context.getApplicationContext(), DownloadDb.class,Db_name)
                    .allowMainThreadQueries().fallbackToDestructiveMigration()
                    .build();
        }
        return db_instance;
    }




    public abstract DownloadDAO getDownloadDAO();
}
