// Stands in for the binder proxy of the Facebook app's event receiver service (an AIDL interface of
// an outside app): sendEvents hands the bundle to the service in one transaction and returns its answer.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements IInterface {
    private final IBinder remote;

    public ReceiverServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public int sendEvents(Bundle events) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ReceiverServiceStub.DESCRIPTOR);
            // Always writes the non-null marker; an AIDL-generated proxy writes 0 for a null
            // bundle, where this throws.
            data.writeInt(1);
            events.writeToParcel(data, 0);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
