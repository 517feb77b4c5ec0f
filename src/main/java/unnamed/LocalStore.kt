package unnamed

/**
 * The local store that a store service keeps its values in.
 */
interface LocalStore
