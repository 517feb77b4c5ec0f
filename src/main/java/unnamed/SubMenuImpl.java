/*
 * A nested menu whose root is found by walking up its parents.
 */
package unnamed;

/** A submenu: the menu it opens from and the item that opens it; its root is its parent's root. */
public final class SubMenuImpl extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuController item;

    public SubMenuImpl(MenuBuilder parentMenu, MenuController item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuBuilder rootMenu() {
        // Each level asks its parent, so a submenu two levels down reaches the top menu in two
        // calls.
        return parentMenu.rootMenu();
    }
}
