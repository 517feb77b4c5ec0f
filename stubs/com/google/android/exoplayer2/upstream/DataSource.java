// Stands in for the older media player library's data source: a source of media bytes, and the
// factory that makes one. Its factory method goes by the name the app's build gives it
// (createDataSource2), since the newer media library's factory, which the same classes implement,
// keeps createDataSource.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource2();
    }
}
