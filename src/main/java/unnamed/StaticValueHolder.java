/*
 * A static field that starts null; the abstract class serves only as its holder.
 */
package unnamed;

/**
 * Holds a shared value that LazyValueFactory kind 22 reads.
 */
public abstract class StaticValueHolder {
    public static SharedValue value;
}
