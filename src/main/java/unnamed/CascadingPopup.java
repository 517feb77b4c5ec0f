/*
 * Holds the state that a cascading popup shares: its open menus, outermost first, and the handler
 * for delayed submenu switches.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that shows a menu and its open submenus side by side (showingMenus, outermost first), and
 * the handler that runs the delayed submenu switches when the pointer hovers an item.
 */
public final class CascadingPopup {
    /**
     * Bound to the main looper, so posted switches run on the main thread, whichever thread posts
     * them.
     */
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final List<ShowingMenuInfo> showingMenus = new ArrayList<>();
}
