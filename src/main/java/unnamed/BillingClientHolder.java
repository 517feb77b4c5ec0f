/*
 * The client is typed as Object, so it must be cast to a BillingClientBridge before it can be
 * queried.
 */
package unnamed;

/**
 * Holds the billing client (a {@link BillingClientBridge}) that purchase queries go through.
 */
public final class BillingClientHolder {
    public final Object client;

    public BillingClientHolder(Object client) {
        this.client = client;
    }
}
