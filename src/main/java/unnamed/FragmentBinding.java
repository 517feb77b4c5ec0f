/*
 * Passes a fragment and a string unchanged to FragmentTaskBase and adds nothing else.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentBinding extends FragmentTaskBase {
    public FragmentBinding(Fragment fragment, String str) {
        super(fragment, str);
    }
}
