/*
 * Wraps the platform's content info builder calls in static methods that take the builder as an
 * argument. createBuilder comes first. Each setter then changes that same builder in place and
 * returns nothing, so the caller keeps its own reference to build from.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** The platform's content info builder calls (API 31), one static call each. */
public final class ContentInfoApi {
    private ContentInfoApi() {}

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
