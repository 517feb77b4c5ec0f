/*
 * Deletes rows by id with one bound placeholder per id.
 */
package com.moloco.sdk.acm.db

/** The step that deletes the events with the given row ids from the events table (f). */
class e(@JvmField val dao: f, @JvmField val ids: List<Long>) : Runnable {
    override fun run() {
        if (ids.isEmpty()) return
        // For ids [3, 7] this builds id IN (?,?) bound to 3 and 7.
        val placeholders = ids.joinToString(",") { "?" }
        dao.a.database.execSQL("DELETE FROM events WHERE id IN ($placeholders)", ids.toTypedArray())
    }
}
