package unnamed

/** The marker that a suspend call returns when it suspended. */
typealias SuspendState = SuspendSignal
