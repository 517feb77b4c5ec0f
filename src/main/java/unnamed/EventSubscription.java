/*
 * Pairs a set of event names with the listener they go to; both references are kept as given, and
 * the set is not copied.
 */
package unnamed;

import java.util.Set;

/**
 * The analytics events a listener asked for, and the listener they go to.
 */
public final class EventSubscription {
    public final Set<String> eventNames;
    public final ConnectorListener callback;

    public EventSubscription(Set<String> eventNames, ConnectorListener callback) {
        this.eventNames = eventNames;
        this.callback = callback;
    }
}
