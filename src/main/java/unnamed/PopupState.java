/*
 * Holds two overflow popup references, and hideOverflowMenu acts on overflowMenu only.
 */
package unnamed;

/**
 * The popups of an action menu view: the overflow menu, and a second popup (overflowPopup).
 */
public final class PopupState {
    public OverflowPopup overflowMenu;
    public OverflowPopup overflowPopup;

    /**
     * Dismisses the overflow menu when it is showing.
     */
    public void hideOverflowMenu() {
        // The field is copied to a local, so the null check and the dismiss use the same reference
        // even if the field changes in between.
        OverflowPopup menu = this.overflowMenu;
        if (menu != null && menu.isShowing()) {
            menu.popup.dismiss();
        }
    }
}
