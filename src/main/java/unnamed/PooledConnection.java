/*
 * markUnhealthy only sets the flag, and this class never resets it.
 */
package unnamed;

/**
 * A pooled connection of the HTTP client; once marked unhealthy it takes no new exchanges.
 */
public final class PooledConnection {
    public boolean noNewExchanges;

    public void markUnhealthy() {
        noNewExchanges = true;
    }
}
