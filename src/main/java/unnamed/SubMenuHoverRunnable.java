package unnamed;

/**
 * Runs once the pointer has rested on a menu's item: the menu shown after the hovered one, if any,
 * closes.
 */
public final class SubMenuHoverRunnable implements Runnable {
    public final CanvasHolder holder;
    public final ShowingMenuInfo nextMenu;
    public final MenuController item;
    public final MenuBuilder menu;

    public SubMenuHoverRunnable(CanvasHolder holder, ShowingMenuInfo nextMenu, MenuController item, MenuBuilder menu) {
        this.holder = holder;
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
    }
}
