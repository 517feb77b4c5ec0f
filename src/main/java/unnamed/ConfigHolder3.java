/*
 * Mutable holder exposing one public Config field that callers read and assign directly.
 */
package unnamed;

public final class ConfigHolder3 {
    public Config config;
}
