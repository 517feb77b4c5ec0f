package unnamed

/**
 * A source of media bytes, under the name that the data source factory gives it.
 */
typealias StreamingSource = androidx.media3.datasource.DataSource
