package unnamed

/** A store of stamps (epoch milliseconds) under keys, kept in the preferences of its source. */
class TimestampStore(@JvmField val source: PreferenceSource)
