package unnamed

/**
 * The transfer listener of the newer media library's data sources, under the name that the HTTP
 * data source factory gives it: the same four callbacks.
 */
typealias TransferListenerHolder = TransferListener
