/*
 * Forwards each onAttachFragment callback to hostFragment.onAttachFragment, passing along the
 * fragment that was attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAttachListener implements FragmentAttachCallback {
    public final Fragment hostFragment;

    public FragmentAttachListener(Fragment fragment) {
        this.hostFragment = fragment;
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        this.hostFragment.onAttachFragment(fragment);
    }
}
