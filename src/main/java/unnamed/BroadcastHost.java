/*
 * A holder with one final field: the context used for the receiver's register and unregister
 * calls.
 */
package unnamed;

import android.content.Context;

/**
 * The host whose context registers and unregisters a tracker's broadcast receiver.
 */
public final class BroadcastHost {
    public final Context broadcaster;

    public BroadcastHost(Context broadcaster) {
        this.broadcaster = broadcaster;
    }
}
