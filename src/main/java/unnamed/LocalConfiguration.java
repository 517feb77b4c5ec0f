/*
 * An immutable record of where one media item loads from. The constructors store each value as
 * given, lists included, with no checks or copies. The four-argument form builds an item without
 * DRM settings, and the six-argument form sets every field. All fields are final, so a changed
 * configuration means building a new one.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Where a media item is loaded from: its URI (a, under the short name that the media library gives
 * it), MIME type, DRM settings, stream keys, subtitles, and how long an image item shows.
 */
public class LocalConfiguration {
    public final Uri a;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final List subtitleConfigurations;
    public final long imageDurationMs;

    /** A local configuration without an image duration (unset). */
    public LocalConfiguration(Uri uri, String mimeType, List streamKeys, List subtitleConfigurations) {
        // Passes null for the DRM settings and the unset marker for the image duration.
        this(uri, mimeType, null, streamKeys, subtitleConfigurations, -9223372036854775807L);
    }

    public LocalConfiguration(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            List subtitleConfigurations, long imageDurationMs) {
        this.a = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
