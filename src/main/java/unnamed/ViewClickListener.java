/*
 * One listener class serves every kind; the kind is stored but never read.
 */
package unnamed;

import android.view.View;

/**
 * The click listeners that in-app views attach, by kind. Kind 6 sits on an in-app view's root: it
 * takes the clicks that land on the background, so they reach nothing below.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Empty for every kind: the click is consumed and nothing follows.
     */
    @Override
    public void onClick(View view) {
    }
}
