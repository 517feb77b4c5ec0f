package unnamed

/**
 * Marks a class that serves as a shared policy instance.
 */
interface PolicyMarker
