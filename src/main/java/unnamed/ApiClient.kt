package unnamed

/**
 * The client that a scoped service sends its calls through.
 */
interface ApiClient
