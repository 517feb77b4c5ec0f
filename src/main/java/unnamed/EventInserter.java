/*
 * Writes user profiles as JSON text and reads them back; insert uses the key as _id, and
 * fetchProfile needs both the key and the device id to match.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user profile store: a profile's JSON kept by key and device in userProfiles, replaced when
 * stored again, and read back.
 */
public final class EventInserter {
    public final DatabaseHelper dbHelper;
    public final EventLogger logger;

    public EventInserter(DatabaseHelper dbHelper, EventLogger logger) {
        this.dbHelper = dbHelper;
        this.logger = logger;
    }

    /** Stores the profile under the key and device; the row id, or -1 when it fails. */
    public long insert(String key, String deviceId, JSONObject profile) {
        ContentValues values = new ContentValues();
        values.put("_id", key);
        values.put("deviceID", deviceId);
        values.put("data", profile.toString());
        try {
            // CONFLICT_REPLACE removes any row that clashes on a unique column before inserting,
            // so storing again overwrites the old row rather than failing.
            return dbHelper.getWritableDatabase().insertWithOnConflict("userProfiles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            // Any exception is logged and turned into -1.
            logger.error("Error adding data to table userProfiles", e);
            return -1L;
        }
    }

    /** The profile stored under the key and device, or null. */
    public JSONObject fetchProfile(String key, String deviceId) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query("userProfiles", new String[]{"data"},
                "_id = ? AND deviceID = ?", new String[]{key, deviceId}, null, null, null)) {
            // Only the first matching row is read, and no row gives null; try-with-resources
            // closes the cursor on every path.
            return cursor.moveToFirst() ? new JSONObject(cursor.getString(0)) : null;
        } catch (JSONException e) {
            // Stored text that is not valid JSON also gives null; database errors are not caught
            // here and reach the caller.
            return null;
        }
    }
}
