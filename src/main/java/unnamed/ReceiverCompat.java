/*
 * Registers a broadcast receiver with the RECEIVER_EXPORTED flag, which lets broadcasts sent by
 * other apps reach it on API 33 and above.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receiver registration on API 33 and above, where a receiver must say whether other apps may
 * send to it: the broadcasts registered here come from another app's service, so it is exported.
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
