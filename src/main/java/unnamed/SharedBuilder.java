package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * A builder that several kinds share; the kind and the flag say which one it is made for. The
 * request metadata (kind 20) uses the URI, the search query and the extras, each null until set.
 */
public final class SharedBuilder {
    public final int kind;
    public final boolean flag;
    public Uri mediaUri;
    public String searchQuery;
    public Bundle extras;

    public SharedBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
