package unnamed

/**
 * Describes one load of a media source; the listeners get it as it is.
 */
class LoadInfo
