package unnamed

/** A playback failure, as the runnable dispatcher names it: the same thing as PlaybackException. */
typealias PlaybackFailure = PlaybackException
