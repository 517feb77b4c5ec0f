/*
 * An untyped one-method mapping, where each implementation decides what it accepts and returns.
 */
package unnamed;

/**
 * Turns one value into another, as a transport's event transformer turns an event into the bytes
 * that it sends.
 */
public interface ValueMapper {
    Object apply(Object value);
}
