/*
 * Receives the property-changed broadcast and only logs the intent; registered is a plain flag for
 * whoever registers the receiver, since onReceive neither reads nor sets it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The property watchdog's receiver of the ad service's property-changed broadcast; registered marks
 * that the watchdog has registered it. Nothing names what a changed property leads to, so a
 * broadcast is only logged.
 */
public final class PropertyChangeReceiver extends BroadcastReceiver {
    public boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        HandlerHelper.log("%s : property changed: %s", "OneDTPropertyWatchdog", intent);
    }
}
