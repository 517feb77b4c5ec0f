// Stands in for the older media player library's data source: a source of media bytes, and the
// factory that makes one.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
