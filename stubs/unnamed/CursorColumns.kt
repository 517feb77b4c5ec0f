// Stands in for Room's CursorUtil.getColumnIndexOrThrow: a column's index in a cursor, an unknown name failing.
package unnamed

import android.database.Cursor

object CursorColumns {
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
