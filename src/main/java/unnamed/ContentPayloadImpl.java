/*
 * Holds one platform content info as the payload's implementation, fixed when constructed.
 */
package unnamed;

import android.view.ContentInfo;

/** A content payload backed by the platform's content info. */
public final class ContentPayloadImpl {
    public final ContentInfo info;

    public ContentPayloadImpl(ContentInfo info) {
        this.info = info;
    }
}
