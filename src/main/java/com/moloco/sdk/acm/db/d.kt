/*
 * Keeps the table access it is given; running it changes nothing in the table.
 */
package com.moloco.sdk.acm.db

/**
 * The step that runs in its own transaction once a drain of the events table (f) finds it empty.
 * Nothing describes more work for it, so it does nothing.
 */
class d(@JvmField val dao: f) : Runnable {
    override fun run() {}
}
