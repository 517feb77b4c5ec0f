/*
 * Keeps presenters in an ArrayList that close walks in insertion order. Presenters are added
 * straight to the public list. Nothing in this class clears the flag h once p sets it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu that menu presenters and callbacks are handed. Closing it tells each of its presenters
 * once, even when a presenter closes the menu again from its callback.
 */
public class MenuBuilder {
    public final List<MenuPresenterCallback> presenters = new ArrayList<>();
    private boolean closing;
    /** Whether the visible items are to be counted again: an item's visibility changed. */
    public boolean h;

    /** The menu at the top of this menu's submenu chain: a menu that is no submenu is its own. */
    public MenuBuilder rootMenu() {
        return this;
    }

    /**
     * closing blocks re-entry: a presenter that calls close from onCloseMenu returns at once, and
     * closing is reset after the loop so a later close works. If a presenter throws, closing stays
     * true and later closes return early. Adding to presenters during the loop makes the ArrayList
     * iterator throw ConcurrentModificationException.
     */
    public void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        for (MenuPresenterCallback presenter : presenters) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }

    /**
     * The menu's items changed; a change of structure leaves the visible items to be counted
     * again. Its presenters here only hear the menu close, so none is told.
     */
    public void p(boolean structureChanged) {
        // p only sets h and never clears it, so p(false) leaves an earlier true in place.
        if (structureChanged) {
            h = true;
        }
    }
}
