/*
 * Each click on whatever view this is set on calls the fragment's dismiss. The fragment is fixed
 * at construction, so one listener serves one fragment.
 */
package unnamed;

import android.view.View;

/**
 * The in-app fragments' click listeners, by kind; kind 1 is the close button, which takes the
 * fragment off its screen.
 */
public final class CoverCloseListener implements View.OnClickListener {
    public final BaseInAppFragment fragment;
    public final int kind;

    public CoverCloseListener(BaseInAppFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
