/*
 * Holds one public mutable field, which readers must check for null.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

/**
 * A toolbar's menu part: its action menu view, null until the toolbar shows a menu.
 */
public final class ToolbarMenuHost {
    public ActionMenuView menuView;
}
