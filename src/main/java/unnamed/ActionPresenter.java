/*
 * menu is fixed at construction; callback is mutable and stays null until something assigns it.
 */
package unnamed;

/** Presents a menu in an action bar and tells its callback when menus close or submenus open. */
public final class ActionPresenter {
    public final MenuBuilder menu;
    public MenuPresenterCallback callback;

    public ActionPresenter(MenuBuilder menu) {
        this.menu = menu;
    }
}
