// Stands in for the media library's data source: a source of media bytes, and the factory that
// makes one.
package androidx.media3.datasource;

/**
 * Declares no open, read or close, unlike Media3's DataSource.
 */
public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
