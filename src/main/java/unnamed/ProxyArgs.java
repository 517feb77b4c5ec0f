/*
 * Immutable carrier of the payload that converters turn into register arguments.
 */
package unnamed;

/**
 * What a registered listener proxy is made for: the payload handed to the register method.
 */
public final class ProxyArgs {
    public final Object payload;

    public ProxyArgs(Object payload) {
        this.payload = payload;
    }
}
