package unnamed

/**
 * The HTTP data source of the newer media library, with the default request properties that its
 * factory keeps.
 */
class HttpDataSourceV2(
    userAgent: String?,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    defaultRequestProperties: DataMigrationRepository
) : HttpConnectionSource(userAgent, connectTimeoutMs, readTimeoutMs, defaultRequestProperties.requestProperties!!), DataSourceV2
