/*
 * Holds the two references that the toolbar's menu callbacks need: the action bar, reached for its
 * toolbar's menu, and the window callback to report panel changes to. Both are final.
 */
package unnamed;

import android.view.Window;

/**
 * The menu callbacks of a toolbar action bar: the action bar, whose toolbar shows the menu, and the
 * window callback that hears the menu panel open and close.
 */
public final class ToolbarMenuCallbacks {
    public final ToolbarActionBar actionBar;
    public final Window.Callback windowCallback;

    public ToolbarMenuCallbacks(ToolbarActionBar actionBar, Window.Callback windowCallback) {
        this.actionBar = actionBar;
        this.windowCallback = windowCallback;
    }
}
