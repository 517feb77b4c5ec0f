/*
 * A single-method function interface over untyped values.
 */
package unnamed;

/**
 * Maps one value to another.
 */
public interface Transform {
    Object apply(Object value);
}
