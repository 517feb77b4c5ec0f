// Stands in for the binder stub of the Facebook app's event receiver service (an AIDL interface of
// an outside app): asInterface wraps the service's binder in the proxy that calls it.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ReceiverServiceStub {
    /** The interface token that the proxy writes and a local service answers to. */
    public static final String DESCRIPTOR = "ReceiverService";

    private ReceiverServiceStub() {
    }

    /** The service in this process itself when the binder is local, else a proxy to it. */
    public static Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local != null) {
            return local;
        }
        return new ReceiverServiceProxy(binder);
    }
}
