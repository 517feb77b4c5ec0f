/*
 * A single-method mapping from one item to a value, so a lambda can stand for it.
 */
package unnamed;

/**
 * Maps one item to a value.
 */
public interface ItemCallback {
    Object apply(Object item);
}
