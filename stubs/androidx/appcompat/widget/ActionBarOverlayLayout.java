// Stands in for AppCompat's action bar overlay layout (its app build's short member names are not the served
// library's, as with the coordinator layout): a frame of children that keeps the animator that moves its action
// bar (x) and whether that move comes from a fling (k). It displaces the served class, so appcompat's own
// action-bar decor cannot run while it is in place.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Lays its children out as a plain frame, unlike AppCompat's own action-bar layout.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    public ViewPropertyAnimator x;
    public boolean k;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
