/*
 * FILES is the only constant this enum defines.
 */
package unnamed;

/** The kind of access that is asked for. */
public enum AccessType {
    FILES
}
