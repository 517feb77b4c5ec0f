// Stands in for Media3's MediaItem (androidx.media3, not served): b, its local configuration, whose a is the item's URI.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    public final LocalConfiguration b;

    public MediaItem(LocalConfiguration localConfiguration) {
        this.b = localConfiguration;
    }

    public static final class LocalConfiguration {
        public final Uri a;

        public LocalConfiguration(Uri uri) {
            this.a = uri;
        }
    }
}
