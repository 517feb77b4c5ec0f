/*
 * The three fields start null; the constructor's kind and flag arguments are accepted but not
 * stored.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * The request metadata's builder: URI, search query and extras, each null until set.
 */
public final class SharedBuilder {
    public Uri mediaUri;
    public String searchQuery;
    public Bundle extras;

    public SharedBuilder(int kind, boolean flag) {
    }
}
