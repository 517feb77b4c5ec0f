/*
 * Two public, mutable slots with no checks; both start null until callers set them.
 */
package unnamed;

/**
 * Holds a value and a second value beside it (a format holder keeps the format read last in
 * secondary).
 */
public class ValueHolder {
    public Object value;
    public Object secondary;
}
