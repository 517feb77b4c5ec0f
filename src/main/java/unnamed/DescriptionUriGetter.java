/*
 * Reads the media URI in a class of its own because MediaDescription.getMediaUri exists only from
 * API 23, so callers check the level first.
 */
package unnamed;

import android.media.MediaDescription;
import android.net.Uri;

/**
 * The media URI of a framework media description, a field the framework has from API 23.
 */
public final class DescriptionUriGetter {
    private DescriptionUriGetter() {
    }

    public static Uri getMediaUri(MediaDescription description) {
        return description.getMediaUri();
    }
}
