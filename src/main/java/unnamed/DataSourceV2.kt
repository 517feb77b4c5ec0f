package unnamed

/**
 * A source of media bytes of the newer media library, under the name that the HTTP data source
 * factory gives it.
 */
typealias DataSourceV2 = StreamingSource
