package unnamed;

/**
 * The popups of an action menu view: the overflow menu, and the popup of an action button's
 * submenu (overflowPopup).
 */
public final class PopupState {
    public OverflowPopup overflowMenu;
    public OverflowPopup overflowPopup;

    /**
     * Dismisses the overflow menu; returns whether it was showing.
     */
    public boolean hideOverflowMenu() {
        OverflowPopup menu = this.overflowMenu;
        if (menu != null && menu.isShowing()) {
            menu.popup.dismiss();
            return true;
        }
        return false;
    }
}
