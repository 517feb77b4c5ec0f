// Stands in for the coordinator layout (its app build's short member names are not the served
// library's): a frame of children that keeps the last window insets it got (o) and whether it draws
// the status bar background behind a positive top inset (p).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

/**
 * Lays its children out as a plain frame, without the library's behaviors.
 */
public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsCompat o;
    public boolean p;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
