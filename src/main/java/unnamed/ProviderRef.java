/*
 * Memoizes a provider with double-checked locking, so concurrent first calls ask the provider only
 * once.
 */
package unnamed;

/**
 * Provides what its provider gives, asking it once: the first get keeps the value, later gets
 * return the same value.
 */
public final class ProviderRef implements ComponentProvider {
    private final ComponentProvider provider;
    private volatile boolean done;
    private Object value;

    private ProviderRef(ComponentProvider provider) {
        this.provider = provider;
    }

    public static ProviderRef of(ComponentProvider provider) {
        return new ProviderRef(provider);
    }

    @Override
    public Object get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = provider.get();
                    // done is volatile and is set after value, so a thread that sees it true also
                    // sees the value; a null result is kept as well.
                    done = true;
                }
            }
        }
        return value;
    }
}
