/*
 * An ArrayList of back-press callbacks; getSize only gives the list's size.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A dispatcher's back-press callbacks in the order they were added (the last is asked first).
 */
public final class CallbackDeque extends ArrayList<BackPressCallback> {
    public int getSize() {
        return size();
    }
}
