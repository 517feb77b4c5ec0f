// Stands in for Room's RoomSQLiteQuery.acquire as the code calls it (the argument count first): it hands on to Room's.
package unnamed

import androidx.room.RoomSQLiteQuery

object RoomQuery {
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
