package unnamed

/** An item that its manager removes a while after it was scheduled, unless it is removed first. */
open class ScheduledItem
