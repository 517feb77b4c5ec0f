/*
 * Immutable snapshot of two network flags, set once in the constructor and never changed.
 */
package unnamed;

/**
 * The network as last seen: connected, and not roaming.
 */
public final class NetworkState {
    public final boolean isConnected;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isNotRoaming = isNotRoaming;
    }
}
