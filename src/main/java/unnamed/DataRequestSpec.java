/*
 * An immutable value: all three fields are set once in the constructor, and the class cannot be
 * subclassed.
 */
package unnamed;

import android.net.Uri;

/**
 * What a data source is asked to open: the uri, the position to start at and the length to read
 * (-1 for all that follows).
 */
public final class DataRequestSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataRequestSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
