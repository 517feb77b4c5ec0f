// Stands in for the binder stub of the Facebook app's event receiver service (an AIDL interface of an
// outside app): asInterface wraps the service's binder in the proxy that calls it.
package unnamed;

import android.os.IBinder;

public final class ReceiverServiceStub {
    /** The interface token that the proxy writes into each call. */
    public static final String DESCRIPTOR = "ReceiverService";

    private ReceiverServiceStub() {
    }

    public static Object asInterface(IBinder binder) {
        // Always proxies; AIDL's asInterface prefers a local interface.
        return binder == null ? null : new ReceiverServiceProxy(binder);
    }
}
