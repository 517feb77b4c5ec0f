/*
 * Its parameters mirror ServiceConnection.onServiceConnected, so an Android binding callback can
 * forward to it directly.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/** Told when the service that it bound to is connected, with the service's binder. */
public interface ServiceConnectionHandler {
    void onServiceConnected(ComponentName name, IBinder service);
}
