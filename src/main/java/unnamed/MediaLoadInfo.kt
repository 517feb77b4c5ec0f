package unnamed

/**
 * Describes the media that a load is for; the listeners get it as it is.
 */
class MediaLoadInfo
