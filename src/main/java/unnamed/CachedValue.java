/*
 * Pairs a bitmap with its extras map; both are stored as given, without copies.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

/** A bitmap that a memory cache holds, with the extras it was stored with. */
public final class CachedValue {
    public final Bitmap bitmap;
    public final Map<?, ?> extras;

    public CachedValue(Bitmap bitmap, Map<?, ?> extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
