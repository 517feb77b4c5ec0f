/*
 * Static entry points for BoringLayout that pass every argument unchanged to BoringLayoutHelper.
 * measure, marked @Nullable, returns the metrics that createBoringLayout takes to build the
 * layout.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TextLayoutKt {
    @NotNull
    public static final BoringLayout createBoringLayout(@NotNull final CharSequence charSequence, @NotNull final TextPaint textPaint, final int n, @NotNull final Layout.Alignment alignment, final float n2, final float n3, @NotNull final BoringLayout.Metrics metrics, final boolean b, final boolean b2, @Nullable final TextUtils.TruncateAt truncateAt, final int n4) {
        return BoringLayoutHelper.create(charSequence, textPaint, n, alignment, n2, n3, metrics, b, b2, truncateAt, n4);
    }
    @Nullable
    public static final BoringLayout.Metrics measure(@NotNull final CharSequence charSequence, @NotNull final TextPaint textPaint, @NotNull final TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayoutHelper.isBoring(charSequence, textPaint, textDirectionHeuristic);
    }
}
