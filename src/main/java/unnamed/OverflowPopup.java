/*
 * Holds a PopupWindow and answers whether it is currently showing by asking the window directly.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * A menu shown in a popup window.
 */
public final class OverflowPopup {
    public final PopupWindow popup;

    public OverflowPopup(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return this.popup.isShowing();
    }
}
