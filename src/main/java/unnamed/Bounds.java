/*
 * Its fields are public and mutable, so one instance can be filled again.
 */
package unnamed;

/**
 * A mutable rectangle in float coordinates.
 */
public final class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
