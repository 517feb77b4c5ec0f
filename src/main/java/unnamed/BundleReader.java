/*
 * One method that turns a stored Bundle back into a value.
 */
package unnamed;

import android.os.Bundle;

/**
 * Rebuilds a media value from the Bundle that it was stored in.
 */
public interface BundleReader {
    MediaInfoProvider fromBundle(Bundle bundle);
}
