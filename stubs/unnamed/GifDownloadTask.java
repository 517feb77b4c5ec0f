// Stands in for the CleverTap SDK's image download request (outside code, not served): the URL and the
// time limit in milliseconds.
package unnamed;

import android.content.Context;
import com.clevertap.android.sdk.CleverTapInstanceConfig;

public final class GifDownloadTask {
    public final String url;
    public final long timeLimitMillis;

    public GifDownloadTask(String url, boolean fallbackToAppIcon, Context context, CleverTapInstanceConfig config, long timeLimitMillis) {
        this.url = url;
        this.timeLimitMillis = timeLimitMillis;
    }
}
