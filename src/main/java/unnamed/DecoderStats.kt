package unnamed

/**
 * A decoder's counters. Their writer and readers lock on the object, so that a reader on another
 * thread sees the latest values.
 */
class DecoderStats
