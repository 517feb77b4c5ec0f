/*
 * A one-constant enum, so DEFAULT is the only value a configuration can hold.
 */
package unnamed;

/**
 * The options a configuration can take; DEFAULT is the one used when none is chosen.
 */
public enum ConfigOption {
    DEFAULT
}
