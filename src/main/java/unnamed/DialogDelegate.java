/*
 * Keeps one PanelState per window feature id in an array indexed by that id, and grows the array
 * on demand. closePanel clears a panel's open flag and can report the close to the window
 * callback. dispatchKeyEvent lets every key event pass through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.Window;

/**
 * The window delegate of a dialog: it keeps the state of each panel by feature id, closes panels and
 * sees the dialog's key events first.
 */
public class DialogDelegate {

    /** One panel of the window, by feature id. */
    public static final class PanelState {
        public final int featureId;
        public boolean isOpen;

        public PanelState(int featureId) {
            this.featureId = featureId;
        }
    }

    public final Window.Callback windowCallback;
    /**
     * Indexed by feature id; each slot stays null until getPanelState fills it.
     */
    public PanelState[] panels = new PanelState[0];

    public DialogDelegate(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }

    /** The state of the panel with this feature id, made on first use. */
    public PanelState getPanelState(int featureId) {
        // The array grows to exactly featureId + 1 slots and keeps the old ones. For example, id 3
        // on an empty array gives length 4, with only slot 3 filled. A negative id is never grown
        // and throws on the read below.
        if (featureId >= panels.length) {
            PanelState[] grown = new PanelState[featureId + 1];
            System.arraycopy(panels, 0, grown, 0, panels.length);
            panels = grown;
        }
        PanelState state = panels[featureId];
        if (state == null) {
            state = new PanelState(featureId);
            panels[featureId] = state;
        }
        return state;
    }

    /** Closes an open panel; with doCallback the window callback hears of it. */
    public void closePanel(PanelState state, boolean doCallback) {
        // Closing a panel that is already closed does nothing, so the callback hears of each close
        // once.
        if (!state.isOpen) {
            return;
        }
        state.isOpen = false;
        if (doCallback && windowCallback != null) {
            // No menu is passed along with the close.
            windowCallback.onPanelClosed(state.featureId, null);
        }
    }

    /** Sees the dialog's key events first; it takes none, so each goes on to the view. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
