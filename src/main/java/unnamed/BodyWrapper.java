/*
 * Both getters return null here; a subclass overrides one to give a known value.
 */
package unnamed;

/**
 * Outgoing request content; length and type are unknown (null) unless a subclass knows them.
 */
public abstract class BodyWrapper {
    public Long getContentLength() {
        return null;
    }

    public Object getContentType() {
        return null;
    }
}
