package unnamed

/**
 * The HTTP data source of the older media player library, with the default request properties
 * that its factory keeps.
 */
class HttpDataSource(
    userAgent: String?,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    defaultRequestProperties: FactoryBinder<*, *>
) : HttpConnectionSource(userAgent, connectTimeoutMs, readTimeoutMs, defaultRequestProperties.requestProperties!!), DataSourceV1
