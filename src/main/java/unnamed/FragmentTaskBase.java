/*
 * Abstract FragmentEvent subtype that passes a fragment and a tag straight to its parent.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentTaskBase extends FragmentEvent {
    public FragmentTaskBase(Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
