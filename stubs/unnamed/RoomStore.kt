// Stands in for Room's RoomDatabase under its shrunk members, over an SQLite database:
// b() asserts that no suspending transaction is open on this thread (there are none here), l(query) runs a query.
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomSQLiteQuery

open class RoomStore(@JvmField val database: SQLiteDatabase) {
    fun b() {}

    /**
     * Drops the query's bound arguments, which Room binds.
     */
    fun l(query: RoomSQLiteQuery): Cursor = database.rawQuery(query.sql, null)
}
