package unnamed

/**
 * The HTTP data source factory, under the name that the context data source factory gives it:
 * it makes the upstream for the sources that the context does not serve.
 */
typealias UpstreamFactory = HttpDataSourceFactory
