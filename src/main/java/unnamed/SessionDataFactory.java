/*
 * Keeps the given generator in a final field, so it cannot be swapped later.
 */
package unnamed;

/**
 * Makes the session data that the session store starts from: a freshly generated session.
 */
public final class SessionDataFactory {
    public final SessionGenerator sessionGenerator;

    public SessionDataFactory(SessionGenerator sessionGenerator) {
        this.sessionGenerator = sessionGenerator;
    }
}
