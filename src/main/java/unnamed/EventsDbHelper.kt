package unnamed

/**
 * The event store's database helper under the name that its clean-up step gives it.
 */
typealias EventsDbHelper = DatabaseHelper
