/*
 * Touch listener that passes each event to one of two static handlers chosen by mode. The
 * handler's boolean is returned as the consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;

    public ViewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Mode 0 goes to b.c; every other mode goes to c2.G, both receiving the same view and
        // event.
        switch (this.mode) {
            case 0:
                return com.applovin.impl.adview.b.c(v, event);
            default:
                return com.applovin.impl.c2.G(v, event);
        }
    }
}
