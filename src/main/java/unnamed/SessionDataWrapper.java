/*
 * Copies the wrapped holder's three fields into its own at construction and also keeps the holder
 * itself.
 */
package unnamed;

/**
 * Session data handed on from the holder that it wraps, with the same parts.
 */
public final class SessionDataWrapper extends SessionDataHolder {
    public final SessionDataHolder wrapped;

    public SessionDataWrapper(SessionDataHolder wrapped) {
        super(wrapped.context, wrapped.config, wrapped.timeSource);
        this.wrapped = wrapped;
    }
}
