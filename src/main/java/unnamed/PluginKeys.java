/*
 * Holds one shared attribute key, built once when the class loads; the private constructor means
 * the class cannot be instantiated from outside.
 */
package unnamed;

/**
 * Client attribute keys of the plugin machinery.
 */
public final class PluginKeys {
    /** The attributes of the installed plugins' states, by plugin key. */
    public static final HttpAttributes INSTALLED_PLUGINS = new HttpAttributes("INSTALLED_PLUGINS", null);

    private PluginKeys() {
    }
}
