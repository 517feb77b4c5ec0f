/*
 * A singleton ComponentProvider; the private constructor keeps instance the only one, and get
 * returns null on every call.
 */
package unnamed;

/**
 * The provider of the shared config that the session data is built with. Nothing describes that
 * config beyond its provider, so the one instance gives none.
 */
public final class ConfigSupplier implements ComponentProvider {
    public static final ConfigSupplier instance = new ConfigSupplier();

    private ConfigSupplier() {
    }

    @Override
    public Object get() {
        return null;
    }
}
