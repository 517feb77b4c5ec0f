package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the events database, whose userEventLogs table counts each user's events by normalized
 * name and device, with the time of the last one.
 */
class DatabaseHelper(context: Context, name: String, @JvmField val gdprModel: String?, @JvmField val logger: EventLogger) :
    SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE userEventLogs (normalizedEventName TEXT, deviceID TEXT, lastTs INTEGER, PRIMARY KEY (normalizedEventName, deviceID))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
