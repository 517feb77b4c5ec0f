package unnamed

/**
 * A source of media bytes of the older media player library, under the name that the HTTP data
 * source factory gives it.
 */
typealias DataSourceV1 = com.google.android.exoplayer2.upstream.DataSource
