package unnamed

/** A store whose changes its holders follow (nothing is called through this type). */
interface Observable
