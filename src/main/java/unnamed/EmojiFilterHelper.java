/*
 * Lets emoji support on a text view be switched on or off and its input filters extended, with
 * each concrete subclass supplying the behaviour.
 */
package unnamed;

import android.text.InputFilter;

/**
 * A text view's emoji helper as the compat text view's emoji support calls it: emoji turned on or
 * off, and the view's input filters with the emoji filter added.
 */
public abstract class EmojiFilterHelper {
    public abstract void setEnabled(boolean enabled);

    public abstract void setEmojiEnabled(boolean enabled);

    public abstract InputFilter[] processFilters(InputFilter[] filters);
}
