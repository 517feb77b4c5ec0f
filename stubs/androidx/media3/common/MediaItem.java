// Stands in for Media3's MediaItem (androidx.media3, not served): its id, clipping, b (its local configuration, whose a is the item's URI), d (its live configuration), metadata and request metadata.
package androidx.media3.common;

import android.net.Uri;

import java.util.Collections;

import unnamed.BootstrapBase;
import unnamed.LiveConfiguration;
import unnamed.PlayerMetadata;
import unnamed.RequestMetadata;

public final class MediaItem {
    public final String mediaId;
    public final BootstrapBase clippingConfiguration;
    public final unnamed.LocalConfiguration b;
    public final LiveConfiguration d;
    public final PlayerMetadata mediaMetadata;
    public final RequestMetadata requestMetadata;

    public MediaItem(unnamed.LocalConfiguration localConfiguration) {
        // Leaves the id, clipping and live configuration null, where Media3's items always carry
        // them.
        this(null, null, localConfiguration, null, PlayerMetadata.EMPTY, RequestMetadata.EMPTY);
    }

    public MediaItem(String mediaId, BootstrapBase clippingConfiguration, unnamed.LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, PlayerMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.b = localConfiguration;
        this.d = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }

    /** A local configuration of only a URI. */
    public static final class LocalConfiguration extends unnamed.LocalConfiguration {
        public LocalConfiguration(Uri uri) {
            super(uri, null, null, Collections.emptyList(), Collections.emptyList(), -9223372036854775807L);
        }
    }
}
