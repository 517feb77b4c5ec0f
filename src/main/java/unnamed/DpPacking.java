/*
 * Subclasses handle both outcomes: a loaded typeface, with whether it resolved synchronously, or a
 * failure reason code.
 */
package unnamed;

import android.graphics.Typeface;

/** Hears the typeface of a text appearance once it is loaded, or why it could not be. */
public abstract class DpPacking {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
