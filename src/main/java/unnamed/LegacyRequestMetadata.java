/*
 * An immutable holder of three request fields, taken from a SharedBuilder in one constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * What the request of a media item carried: its URI, its search query and its extras. EMPTY has
 * none; CREATOR rebuilds one from a Bundle.
 */
public final class LegacyRequestMetadata implements MediaInfoProvider {
    /**
     * Made once at class initialization from a fresh builder with arguments 20 and false, so EMPTY
     * holds whatever that builder starts with.
     */
    public static final LegacyRequestMetadata EMPTY = new LegacyRequestMetadata(new SharedBuilder(20, false));
    public static final MultiModeDispatcher CREATOR = new MultiModeDispatcher(7);

    public final Uri mediaUri;
    public final String searchQuery;
    public final Bundle extras;

    public LegacyRequestMetadata(SharedBuilder builder) {
        this.mediaUri = builder.mediaUri;
        this.searchQuery = builder.searchQuery;
        this.extras = builder.extras;
    }
}
