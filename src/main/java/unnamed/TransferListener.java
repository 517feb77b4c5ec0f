/*
 * Every callback gets the same three arguments: the source object, the request spec, and whether
 * the transfer runs over the network.
 */
package unnamed;

/**
 * Told of each transfer of a data source: when it initializes, starts, moves bytes and ends.
 */
public interface TransferListener {
    void onTransferInitializing(Object source, DataRequestSpec dataSpec, boolean isNetwork);

    void onTransferStart(Object source, DataRequestSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(Object source, DataRequestSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(Object source, DataRequestSpec dataSpec, boolean isNetwork);
}
