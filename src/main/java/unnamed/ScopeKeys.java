/*
 * ACTION_KEY is the sole instance, so keys compare by identity.
 */
package unnamed;

/**
 * The hook key under which a plugin's body registers its action handler.
 */
public final class ScopeKeys {
    public static final ScopeKeys ACTION_KEY = new ScopeKeys();

    private ScopeKeys() {
    }
}
