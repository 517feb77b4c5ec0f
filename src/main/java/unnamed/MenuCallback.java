/*
 * Has the same shape as MenuPresenterCallback but is typed to MenuModel, the AppCompat menu,
 * rather than unnamed.MenuBuilder.
 */
package unnamed;

/**
 * Hears a menu closing (with whether all menus close) and a submenu opening, which the callback
 * takes over by returning true.
 */
public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
