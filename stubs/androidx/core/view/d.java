// Stands in for the core library's internal insets animation dispatch (short name d): e tells a view tree
// that an insets animation ended, g that one made progress with the insets it has reached. No callback is
// registered on any view here (nothing sets one), so both hand the news to no one. The field e is the
// library's default insets interpolator: nothing here names its curve, so it stays unset (its one reader
// does not use it). insetInsets hands on to the core library's own (package-private) inset step.
package androidx.core.view;

import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;

import java.util.List;

public final class d {
    public static PathInterpolator e;

    private d() {
    }

    public static void e(View view, unnamed.InsetsAnimation animation) {
    }

    public static void g(View view, WindowInsetsCompat insets, List<unnamed.InsetsAnimation> running) {
    }

    public static Insets insetInsets(Insets insets, int left, int top, int right, int bottom) {
        return WindowInsetsCompat.insetInsets(insets, left, top, right, bottom);
    }
}
