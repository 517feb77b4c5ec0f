package unnamed

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A query run as its SQL text, with no arguments to bind. The number and flag that its callers pass
 * are kept as given; nothing names what they mean, so nothing reads them.
 */
class RawQuery(private val query: String, @JvmField val number: Int, @JvmField val flag: Boolean) : SupportSQLiteQuery {
    override val sql: String
        get() = query

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {}
}
