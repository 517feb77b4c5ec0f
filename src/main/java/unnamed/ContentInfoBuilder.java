/*
 * The three setters record the optional parts, and build turns what has been set into a
 * ContentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content payload: its link URI, flags and extras, then the payload itself. */
public interface ContentInfoBuilder {
    ContentPayload build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
