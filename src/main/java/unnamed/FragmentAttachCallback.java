/*
 * A single-method listener that is given the Fragment just attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Told when a fragment is attached.
 */
public interface FragmentAttachCallback {
    void onAttachFragment(Fragment fragment);
}
