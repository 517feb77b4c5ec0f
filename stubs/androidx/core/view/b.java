// Stands in for the core library's view compatibility helpers under the short name the app's build
// gave them (b): c and d read a view's background tint list and mode, i and j set them.
package androidx.core.view;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

public final class b {
    private b() {
    }

    public static ColorStateList c(View view) {
        return view.getBackgroundTintList();
    }

    public static PorterDuff.Mode d(View view) {
        return view.getBackgroundTintMode();
    }

    public static void i(View view, ColorStateList tintList) {
        view.setBackgroundTintList(tintList);
    }

    public static void j(View view, PorterDuff.Mode mode) {
        view.setBackgroundTintMode(mode);
    }
}
