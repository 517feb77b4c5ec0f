/*
 * These are Kotlin names for the holder and its flag. pendingFinish reads and writes
 * needsIteration directly and keeps no state of its own.
 */
package unnamed

/** One listener of a listener set, as the runnable dispatcher names it: the same thing as ListenerHolder. */
typealias ListenerEntry = ListenerHolder

/** Whether the holder waits for its iteration-finished event (the holder's needsIteration). */
var ListenerHolder.pendingFinish: Boolean
    get() = needsIteration
    set(value) {
        needsIteration = value
    }
