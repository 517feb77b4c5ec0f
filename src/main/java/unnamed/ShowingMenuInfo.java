/*
 * An immutable wrapper around one MenuBuilder reference, set once in the constructor.
 */
package unnamed;

/** One menu that a cascading popup shows. */
public final class ShowingMenuInfo {
    public final MenuBuilder menu;

    public ShowingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
