/*
 * Declares only the time property; nothing here sorts the records.
 */
package unnamed

/**
 * A stored report with the time it was made, null when unknown; reports are sent newest first.
 */
interface TimedRecord {
    val time: Long?
}
