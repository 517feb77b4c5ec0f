/*
 * Names the reasons that an EventData abort records.
 */
package unnamed

/** Why validation gave up on what it was validating. */
enum class EventDataConstants {
    EMPTY_KEY,
    EMPTY_EVENT_DATA,
}
