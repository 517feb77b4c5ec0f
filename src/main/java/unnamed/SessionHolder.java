/*
 * Keeps a session and registers it as an observer with the given registry on construction.
 */
package unnamed;

public final class SessionHolder {
    public final ObserverRegistry registry;
    public SessionState session;

    public SessionHolder(final ObserverRegistry registry, final SessionState session) {
        this.registry = registry;
        this.session = session;
        registry.addObserver(session);
    }
}
