/*
 * Typed to unnamed.MenuBuilder. That class's close calls onCloseMenu on each presenter in its
 * list, once per close, passing the menu itself.
 */
package unnamed;

/**
 * Hears a menu presenter's menus: a menu closing (with whether all menus close) and a submenu
 * opening, which the callback may take over by returning true.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
