package unnamed

/**
 * A job that other handles wrap and delegate to.
 */
interface Job2 : JobHandle
