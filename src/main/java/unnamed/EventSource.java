/*
 * Lists event sources; DEFAULT is the only constant.
 */
package unnamed;

/**
 * Where an event comes from; DEFAULT when the caller names no other source.
 */
public enum EventSource {
    DEFAULT
}
