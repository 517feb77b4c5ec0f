/*
 * A mutable slot whose single public field callers set and read directly.
 */
package unnamed;

/**
 * Keeps the JSON element that a decoder read last.
 */
public final class JsonElementHolder {
    public kotlinx.serialization.json.b element;
}
