/*
 * Stores saved radio and video entries in SQLite, in two tables that share the same columns, and
 * rebuilds the shared lists in Constant from them. The database handle is static and is set only
 * by open(), so open() must run before any static insert or query works. Rows are looked up,
 * counted and deleted by title, while the newsid key is never filled by the inserts shown.
 * DatabaseBookmark creates the tables and drops them on a version change.
 */
package com.media.gujaratinews.gujaratinews;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseAdapter {
    public static final int NAME_COLUMN = 1;

    // The database.
    public static SQLiteDatabase db;
    /**
     * Static, so each new adapter overwrites the context held from earlier ones.
     */
    private static Context context;
    //The fields below are final, since the never have to be changed.
    //The name of the datebase.
    static final String DATABASE_NAME = "Malayalam.db";
    //The version of the database. with every change you need to increment this number.
    static final int DATABASE_VERSION = 4;
    /**
     * String to create the database.
     */
    static final String DATABASE_CREATE =
            "create table radio( newsid text primary key," +
                    "stream text," +
                    "image text," +
                    "title text); ";

    static final String DATABASE_CREATE_VIDEO =
            "create table video( newsid text primary key," +
                    "stream text," +
                    "image text," +
                    "title text); ";

    //Constructor of the class.
    DatabaseAdapter(Context _context) {
        // Only builds the helper; the database file is opened or created later, in open().
        context = _context;
        dbHelper = new DatabaseBookmark(context, DATABASE_NAME, null,
                DATABASE_VERSION);


    }

    public DatabaseAdapter open() throws SQLException {
        // The first open creates both tables through DatabaseBookmark.onCreate, and a stored
        // version other than DATABASE_VERSION drops and recreates them. Because db is static, the
        // latest open() serves every instance.
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closes the shared handle, so the static methods fail until open() is called again.
        db.close();
    }

    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    private DatabaseBookmark dbHelper;

    /**
     * Nothing stops two rows with the same title; fav_total_idbased counts them.
     */
    public static void insert(String image, String stream, String name) {
        ContentValues cv = new ContentValues();

        cv.put("image", image);
        cv.put("stream", stream);
        cv.put("title", name);
        db.insert("radio", null, cv);
    }

    public static void insert_video(String image, String stream, String name) {
        ContentValues cv = new ContentValues();

        cv.put("image", image);
        cv.put("stream", stream);
        cv.put("title", name);
        db.insert("video", null, cv);
    }

    /**
     * Rebuilds Constant.Music and Constant.FM_Response from the radio table and always returns
     * null. Rows with an empty or null stream are skipped. When no row has a stream, FM_Response
     * holds an empty details array.
     */
    public String exisit_cloud_data() {
        Cursor cursor = db.rawQuery("SELECT * FROM `radio` ORDER BY newsid DESC", new String[]{});
        HashMap<String, String> map = new HashMap<>();

        JSONObject mainObj = new JSONObject();
        JSONArray detailsArray = new JSONArray();
        Constant.Music.clear();
        try {
            // The array is stored by reference, so entries added later in the loop still appear in
            // the output of toString.
            mainObj.put("details", detailsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (cursor.moveToFirst()) {
            do {
                String video, name, image;

                video = cursor.getString(cursor.getColumnIndex("stream"));
                image = cursor.getString(cursor.getColumnIndex("image"));
                name = cursor.getString(cursor.getColumnIndex("title"));
                map = new HashMap<>();
                // TextUtils.isEmpty treats null as empty, so rows with a null or "" stream are
                // left out of both outputs.
                if (!TextUtils.isEmpty(video)) {


                    JSONObject newsObj = new JSONObject();

                    try {
                        // These keys match the names Details maps with Gson, so FM_Response can be
                        // read back as Details entries.
                        newsObj.put("radio_title", name);
                        newsObj.put("radio_img", image);
                        newsObj.put("radio_url", video);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    detailsArray.put(newsObj);
                    map.put("name", name);
                    map.put("video", video);
                    map.put("image", image);
                    Constant.Music.add(map);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Set after the loop, so an empty table replaces the previous list with an empty one.
        Constant.FM_Response = mainObj.toString();
        return null;
    }


    /**
     * Same read as exisit_cloud_data but from the video table; it keeps every row, including empty
     * streams, replaces Constant.Music, leaves FM_Response untouched and returns null.
     */
    public String getVideoExits() {
        Cursor cursor = db.rawQuery("SELECT * FROM `video` ORDER BY newsid DESC", new String[]{});
        HashMap<String, String> map;
        Constant.Music.clear();
        if (cursor.moveToFirst()) {
            do {
                String video, name, image;

                video = cursor.getString(cursor.getColumnIndex("stream"));
                image = cursor.getString(cursor.getColumnIndex("image"));
                name = cursor.getString(cursor.getColumnIndex("title"));
                map = new HashMap<>();
                map.put("name", name);
                map.put("video", video);
                map.put("image", image);
                Constant.Music.add(map);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return null;
    }


    int fav_total_idbased(String name) {
        // count(*) always yields exactly one row, so moveToFirst succeeds, and 0 means the title
        // is not saved. String.valueOf turns a null name into the text "null", which then matches
        // only a row titled "null".
        Cursor cur = db.rawQuery("select count(*) from radio WHERE title=?", new String[]{String.valueOf(name)});
        cur.moveToFirst();
        int count = cur.getInt(0);
        cur.close();
        return count;
    }

    int fav_total_check_video(String name) {
        Cursor cur = db.rawQuery("select count(*) from video WHERE title=?", new String[]{String.valueOf(name)});
        cur.moveToFirst();
        int count = cur.getInt(0);
        cur.close();
        return count;
    }


    public void delete(String name) {
        // Removes every radio row with this title, so duplicate titles are all deleted together.
        db.delete("radio", "title=?", new String[]{name});
    }

    public void deleteVideo(String name) {
        db.delete("video", "title=?", new String[]{name});
    }
}
