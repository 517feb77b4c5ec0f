package unnamed;

import androidx.core.internal.view.SupportMenuItem;

/**
 * A support menu item that gets a framework menu-item wrapper when handed to framework menus.
 */
public interface WrappableMenuItem extends SupportMenuItem {
}
