/*
 * Connects a font loader's callbacks to a text appearance and then to its fetcher. The appearance
 * is always updated before the fetcher is told.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Takes a font loaded for a text appearance: the appearance keeps it with its text style and counts as
 * loaded, then the fetcher hears of it. A failure marks the appearance loaded too, so it is not retried.
 */
public final class TypefaceCallback extends FontCallback {
    public final TextAppearance appearance;
    public final DpPacking fetcher;

    public TypefaceCallback(TextAppearance appearance, DpPacking fetcher) {
        this.appearance = appearance;
        this.fetcher = fetcher;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The loaded font is re-created with the appearance's style, so the fetcher receives the
        // styled typeface, not the raw one.
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.typefaceLoaded = true;
        fetcher.onFontRetrieved(appearance.typeface, false);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // The loaded flag is set before forwarding, so code the fetcher runs already sees the
        // appearance as done.
        appearance.typefaceLoaded = true;
        fetcher.onFontRetrievalFailed(reason);
    }
}
