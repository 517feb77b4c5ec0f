package unnamed

/**
 * The state that a StateFactory hands out when nothing else is asked for.
 */
class DefaultState
