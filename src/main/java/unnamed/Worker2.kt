package unnamed

/**
 * A piece of background work that a work scheduler runs; log lines name it by its class.
 */
abstract class Worker2
