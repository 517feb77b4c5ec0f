/*
 * Base for byte sources that report each transfer to their listeners, passing isNetwork with every
 * call. The notify methods expect the order initializing, started, bytes per chunk, then ended.
 * Only notifyTransferStarted sets dataSpec and only notifyTransferEnded clears it, so
 * notifyTransferInitializing passes null unless a transfer is still open.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the data sources: it tells its transfer listeners of each transfer, the spec of the open
 * one held between start and end.
 */
public abstract class AbstractDataSource {
    public final boolean isNetwork;
    public final ArrayList<TransferListener> listeners = new ArrayList<>(1);
    public DataRequestSpec dataSpec;

    public AbstractDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract long open(DataRequestSpec dataSpec) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract Uri getUri();

    public abstract void close() throws IOException;

    public final void addTransferListener(TransferListener listener) {
        // contains uses equals, so a listener added twice is registered once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void notifyTransferInitializing() {
        for (TransferListener listener : listeners) {
            listener.onTransferInitializing(this, dataSpec, isNetwork);
        }
    }

    public final void notifyTransferStarted(DataRequestSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (TransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec, isNetwork);
        }
    }

    public final void notifyBytesTransferred(int bytesTransferred) {
        for (TransferListener listener : listeners) {
            listener.onBytesTransferred(this, dataSpec, isNetwork, bytesTransferred);
        }
    }

    public final void notifyTransferEnded() {
        // Captured before the field is cleared, so listeners get the ending spec. For example,
        // start(A), bytes(100) and end all report A, and a bytes call after end reports null.
        DataRequestSpec ended = dataSpec;
        for (TransferListener listener : listeners) {
            listener.onTransferEnd(this, ended, isNetwork);
        }
        dataSpec = null;
    }
}
