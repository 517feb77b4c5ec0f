// Stands in for the core library's internal insets animation dispatch (short name d): e tells a view tree
// that an insets animation ended. No callback is registered on any view here (nothing sets one), so it
// hands the end to no one.
package androidx.core.view;

import android.view.View;

public final class d {
    private d() {
    }

    public static void e(View view, unnamed.InsetsAnimation animation) {
    }
}
