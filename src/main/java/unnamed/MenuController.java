package unnamed;

/**
 * A menu item's controller, attached to the view that shows the item.
 */
public class MenuController {
    /** The menu that holds the item. */
    public MenuBuilder menu;
}
