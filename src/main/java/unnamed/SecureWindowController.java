/*
 * R(true) clears window flag 67108864, adds flag Integer.MIN_VALUE and calls b0(8192); R(false)
 * only calls c0(8192).
 */
package unnamed;

import android.view.Window;

public class SecureWindowController extends androidx.core.view.e {
    public SecureWindowController(Window window, AgeSignalsClientImpl ageSignalsClientImpl) {
        super(window, ageSignalsClientImpl);
    }

    @Override
    public final void R(boolean z) {
        if (z) {
            this.g.clearFlags(67108864);
            this.g.addFlags(Integer.MIN_VALUE);
            b0(8192);
            return;
        }
        c0(8192);
    }
}
