/*
 * Wraps one ConfigSource in a final public field that only the constructor sets.
 */
package unnamed;

public final class ConfigWrapper {
    public final ConfigSource source;

    public ConfigWrapper(ConfigSource source) {
        this.source = source;
    }
}
