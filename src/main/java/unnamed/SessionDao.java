/*
 * Queries one column through the helper's readable database and copies the rows into a new list; a
 * device with no logged events gives an empty list.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/** Reads the user event log: the normalized names of the events logged for a device, oldest first. */
public final class SessionDao {
    public final DatabaseHelper dbHelper;

    public SessionDao(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public ArrayList<String> load(String deviceId) {
        ArrayList<String> names = new ArrayList<>();
        // deviceId is bound as a selection argument, and try-with-resources closes the cursor even
        // when reading throws.
        try (Cursor cursor = dbHelper.getReadableDatabase().query("userEventLogs", new String[]{"normalizedEventName"},
                "deviceID = ?", new String[]{deviceId}, null, null, "lastTs ASC")) {
            while (cursor.moveToNext()) {
                // Column 0 is normalizedEventName, the only column requested.
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
