/*
 * Stores the identity string unchanged from construction, and getIdentity returns that same
 * reference, null included if null was passed.
 */
package unnamed;

/** The identity that a user's stored profile is kept under (the device's id), as it was given. */
public final class IdentityProvider {
    private final String identity;

    public IdentityProvider(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
