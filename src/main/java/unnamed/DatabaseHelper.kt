/*
 * Builds on the platform's SQLite open helper at schema version 1: all four tables are made the
 * first time the file is opened, and an upgrade call changes nothing. recreate and hasEnoughSpace
 * act on the file that the helper's name resolves to in the app's database folder.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the events database, whose userEventLogs table counts each user's events by normalized
 * name and device, with the time of the last one, and whose delayedLegacyInApps table keeps the
 * delayed in-apps (encrypted) by id. The events table keeps the stored event rows (their data
 * text and time) and userProfiles each user's profile JSON by key and device.
 */
class DatabaseHelper(private val context: Context, name: String, @JvmField val gdprModel: String?, @JvmField val logger: EventLogger) :
    SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The composite key allows one row per event name and device pair, so a second insert for
        // the same pair conflicts instead of adding a row.
        db.execSQL("CREATE TABLE userEventLogs (normalizedEventName TEXT, deviceID TEXT, lastTs INTEGER, PRIMARY KEY (normalizedEventName, deviceID))")
        // inAppId is UNIQUE, so one in-app has at most one delayed row.
        db.execSQL("CREATE TABLE delayedLegacyInApps (_id INTEGER PRIMARY KEY AUTOINCREMENT, inAppId TEXT UNIQUE, delay INTEGER, data TEXT, created_at INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, created_at INTEGER)")
        // Keyed on the pair of _id and deviceID, so the same profile key can exist once per
        // device.
        db.execSQL("CREATE TABLE userProfiles (_id TEXT, deviceID TEXT, data TEXT, PRIMARY KEY (_id, deviceID))")
    }

    /** Deletes the database file, so that the next use creates it again empty. */
    fun recreate() {
        // Closed first, so no open connection still holds the file when it is deleted.
        close()
        context.deleteDatabase(databaseName)
    }

    /** Whether the folder of the database file has any room left to write in. */
    fun hasEnoughSpace(): Boolean {
        val folder = context.getDatabasePath(databaseName).parentFile ?: return false
        // A folder that does not exist yet counts as having room; otherwise any usable byte
        // counts, so this catches a full disk rather than checking for a set size.
        return !folder.exists() || folder.usableSpace > 0
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
