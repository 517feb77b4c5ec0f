/*
 * Three read modes that differ only in how a missing entry is treated.
 */
package unnamed;

/**
 * How an entry is read from a ProtoStore: its value, which must be there; its value or null; or
 * whether it is there.
 */
public enum ValueType {
    VALUE,
    NULLABLE_VALUE,
    PRESENCE
}
