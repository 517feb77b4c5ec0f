/*
 * Adds nothing to AppCompat's MenuItemWrapperICS. The constructor hands context and item straight
 * to it, and every MenuItem call goes through that class.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

/**
 * The framework menu item that wraps a support menu item, through AppCompat's wrapper.
 */
public final class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, WrappableMenuItem item) {
        super(context, item);
    }
}
