/*
 * Holds only the toolbar's menu host, final and set once.
 */
package unnamed;

/**
 * An action bar shown by a toolbar.
 */
public final class ToolbarActionBar {
    public final ToolbarMenuHost toolbar;

    public ToolbarActionBar(ToolbarMenuHost toolbar) {
        this.toolbar = toolbar;
    }
}
