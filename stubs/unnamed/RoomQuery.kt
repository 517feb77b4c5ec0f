// Stands in for Room's RoomSQLiteQuery (Room is not served): a query's SQL and its bound arguments, taken with
// acquire and given back with release.
package unnamed

class RoomQuery private constructor(@JvmField val sql: String, argCount: Int) {
    @JvmField val args: Array<String?> = arrayOfNulls(argCount)
    @JvmField var released: Boolean = false

    fun release() {
        released = true
    }

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String): RoomQuery = RoomQuery(sql, argCount)
    }
}
