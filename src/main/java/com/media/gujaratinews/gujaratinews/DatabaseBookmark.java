package com.media.gujaratinews.gujaratinews;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the bookmark database that DatabaseAdapter uses. onUpgrade drops both tables, so saved
 * entries are lost on any version change.
 */
public class DatabaseBookmark extends SQLiteOpenHelper {
    //Constructor
    public DatabaseBookmark(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);


    }

    // Called when no database exists in disk and the helper class needs
    // to create a new one.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables must exist before DatabaseAdapter runs its queries. This statement creates
        // radio, and the next one creates video.
        db.execSQL(DatabaseAdapter.DATABASE_CREATE);
        db.execSQL(DatabaseAdapter.DATABASE_CREATE_VIDEO);

    }

    // Called when there is a database version mismatch meaning that
    // the version of the database on disk needs to be upgraded to
    // the current version.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
// Log the version upgrade.
        Log.w("TaskDBAdapter", "Upgrading from version " +
                oldVersion + " to " +
                newVersion + ", which will destroy all old data");
// Drop the old tables and create new ones.
        db.execSQL("DROP TABLE IF EXISTS " + "radio");
        db.execSQL("DROP TABLE IF EXISTS " + "video");
// Create a new one.
        onCreate(db);
    }
}
