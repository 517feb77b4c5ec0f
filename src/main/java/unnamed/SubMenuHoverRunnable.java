/*
 * A delayed hover action that closes the menu following the hovered one, if it is still set when
 * the action runs.
 */
package unnamed;

/**
 * Runs once the pointer has rested on a menu's item: the menu shown after the hovered one, if any,
 * closes.
 */
public final class SubMenuHoverRunnable implements Runnable {
    public final ShowingMenuInfo nextMenu;

    public SubMenuHoverRunnable(CanvasHolder holder, ShowingMenuInfo nextMenu, MenuController item, MenuBuilder menu) {
        this.nextMenu = nextMenu;
    }

    @Override
    public void run() {
        // Null means no menu followed, so nothing closes.
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
    }
}
