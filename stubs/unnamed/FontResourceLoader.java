// Stands in for the core library's font resource loading (inside ResourcesCompat) as its fragments name
// it: loadFont hands the request to the core library's public font calls. cache is the per-thread value
// holder that the loading reuses.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class FontResourceLoader {
    public static final ThreadLocal cache = new ThreadLocal();

    private FontResourceLoader() {
    }

    /**
     * With cachedOnly, the font only when it is loaded already, else null. With a callback, the font is
     * loaded for it and null returned at once; without one, the font is loaded now. A missing resource
     * throws Resources.NotFoundException.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback,
            boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        if (callback != null) {
            ResourcesCompat.getFont(context, id, callback, null);
            return null;
        }
        return ResourcesCompat.getFont(context, id, value, style, null);
    }
}
