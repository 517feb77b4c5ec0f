/*
 * An abstract unchecked exception; subclasses name each kind of misuse, and the fragment is kept
 * for handlers to inspect.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A misuse of a fragment that strict checking reports: the fragment concerned and the message.
 */
public abstract class FragmentEvent extends RuntimeException {
    public final Fragment fragment;

    public FragmentEvent(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
