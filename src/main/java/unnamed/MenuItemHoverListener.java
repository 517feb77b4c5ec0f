/*
 * Enter passes the item's MenuController, but exit passes an android MenuItem, so the two calls
 * get different objects for one item.
 */
package unnamed;

import android.view.MenuItem;

/** Hears the pointer entering and leaving a menu's items. */
public interface MenuItemHoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuController item);

    void onItemHoverExit(MenuBuilder menu, MenuItem item);
}
