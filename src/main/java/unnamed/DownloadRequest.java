/*
 * An immutable request for a download handler. All three fields are set once in the constructor
 * and cannot change afterwards.
 */
package unnamed;

import android.content.Context;

/**
 * An image download: its URL, whether a fallback may stand in when it fails, and the context whose
 * connectivity is checked (null skips the check).
 */
public final class DownloadRequest {
    public final String url;
    public final boolean fallbackEnabled;
    public final Context context;

    public DownloadRequest(String url, boolean fallbackEnabled, Context context) {
        this.url = url;
        this.fallbackEnabled = fallbackEnabled;
        this.context = context;
    }
}
