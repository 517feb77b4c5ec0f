/*
 * A value read through getValue, with isInitialized reporting whether it exists yet.
 */
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
