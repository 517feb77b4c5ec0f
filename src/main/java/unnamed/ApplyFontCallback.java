/*
 * Wraps a caller's font callback so that a font arriving later is first set on the given paint
 * through the text appearance, then reported onward with the same arguments. A retrieval failure
 * skips the paint and passes its reason straight through.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a font that a text appearance loaded later to the paint it was asked for, then tells the
 * caller's callback; a failure only goes on to the caller's callback.
 */
public final class ApplyFontCallback extends DpPacking {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final DpPacking callback;

    public ApplyFontCallback(TextAppearance appearance, Context context, TextPaint paint, DpPacking callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before the caller is told, so anything the caller's callback does
        // runs after applyFont has already worked on the paint.
        appearance.applyFont(context, paint, typeface);
        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }
}
