/*
 * Wraps BoringLayout's construction and measurement. isBoring returns metrics that can be passed
 * to create, or null when the text needs a full layout.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds and measures single-line ("boring") layouts through the framework's BoringLayout.
 */
public final class BoringLayoutHelper {

    private BoringLayoutHelper() {}

    /** A BoringLayout of the text with the given metrics, padding, fallback spacing and ellipsizing. */
    public static BoringLayout create(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment,
            float lineSpacingMultiplier, float lineSpacingExtra, BoringLayout.Metrics metrics, boolean includePadding,
            boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The arguments are reordered: the constructor takes ellipsize and its width before
        // useFallbackLineSpacing.
        return new BoringLayout(text, paint, width, alignment, lineSpacingMultiplier, lineSpacingExtra, metrics,
                includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    /** The text's metrics if it fits on one line in one direction, else null. */
    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // false measures without fallback line spacing. null has the call return new metrics
        // instead of filling a given object.
        return BoringLayout.isBoring(text, paint, textDir, false, null);
    }
}
