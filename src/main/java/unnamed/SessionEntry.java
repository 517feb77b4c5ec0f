/*
 * The flag starts false, and any caller can set it.
 */
package unnamed;

/**
 * An open session; it is marked invalidated when the user's access token changes.
 */
public final class SessionEntry {
    public boolean invalidated;
}
