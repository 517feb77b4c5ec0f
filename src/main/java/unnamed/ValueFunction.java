/*
 * A one-method contract from any object to any object, untyped on both sides.
 */
package unnamed;

/**
 * Maps one value to another.
 */
public interface ValueFunction {
    Object apply(Object input);
}
