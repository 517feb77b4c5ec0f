package unnamed

/** The listener that a keyed value holder (kinds 6 and 7) keeps; the holder calls none of it. */
interface EntryListener
