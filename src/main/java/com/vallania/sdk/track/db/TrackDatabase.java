/*
 * SQLite store behind TrackManager: add appends a body, oldest reads the lowest ids first, and
 * removeUpTo deletes every row at or below a given id. Ids come from an AUTOINCREMENT key, which
 * SQLite does not reuse, so rows added during a send get higher ids and survive that send's
 * delete.
 */
package com.vallania.sdk.track.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Events waiting to be sent (table track_event), kept across restarts. */
public class TrackDatabase extends SQLiteOpenHelper {
    public TrackDatabase(Context context) {
        super(context, "vallania_track.db", null, 1);
    }

    /** Opens the database, creating the table on first use. */
    public void init() {
        // Opening for write makes SQLiteOpenHelper run onCreate when the file is new.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS track_event (id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long add(String body) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        // insert returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert("track_event", null, values);
    }

    /** The oldest events, up to limit: [id, body] pairs. */
    public List<String[]> oldest(int limit) {
        List<String[]> rows = new ArrayList<>();
        // Rows come back in ascending id order, capped by the limit clause. The cursor closes with
        // the try block, and an empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("track_event", new String[]{"id", "body"}, null, null,
                null, null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return rows;
    }

    /** Removes the events up to and including this id. */
    public void removeUpTo(long id) {
        getWritableDatabase().delete("track_event", "id <= ?", new String[]{String.valueOf(id)});
    }
}
