/*
 * An immutable holder of the cookie jar key, fixed at construction.
 */
package unnamed;

/**
 * The settings of an HTTP client that its exchanges read: the cookie jar that takes the cookies
 * of responses.
 */
public final class ClientConfig {
    public final StateKey cookieJar;

    public ClientConfig(StateKey cookieJar) {
        this.cookieJar = cookieJar;
    }
}
