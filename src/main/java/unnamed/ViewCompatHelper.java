/*
 * A static map plus a pass-through to ViewCompat.animate.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * View helpers shared by the widgets: sharedMap keeps per-view data without holding the views.
 */
public final class ViewCompatHelper {
    /**
     * Keys are held weakly, so an entry goes once its key is collected. The map is not
     * synchronized, so use it from one thread.
     */
    public static final WeakHashMap<Object, Object> sharedMap = new WeakHashMap<>();

    private ViewCompatHelper() {
    }

    /** The view's property animator. */
    public static androidx.core.view.ViewPropertyAnimatorCompat animate(android.view.View view) {
        return androidx.core.view.ViewCompat.animate(view);
    }
}
