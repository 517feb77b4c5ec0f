/*
 * Static state shared across threads: an atomic flag for the setup and a volatile service
 * reference, so that every thread reads the latest values.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The store's billing service as the purchase logging sees it: whether the connection was set up,
 * and the service interface once connected (null when it could not be reached).
 */
public final class BillingServiceState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile Object service;

    private BillingServiceState() {
    }
}
