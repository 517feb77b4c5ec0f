/*
 * Holds two separate lists, empty at first, for active and pending subscriptions; they are shared
 * by reference with whoever fills them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The subscriptions of a component: the active ones and those still pending.
 */
public final class SubscriptionHolder {
    public final Collection subscriptions = new ArrayList();
    public final Collection pendingSubscriptions = new ArrayList();
}
