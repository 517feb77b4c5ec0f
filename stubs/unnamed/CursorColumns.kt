// Stands in for Room's CursorUtil.getColumnIndexOrThrow under this name: it hands on to Room's, an unknown name failing.
package unnamed

import android.database.Cursor

object CursorColumns {
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
