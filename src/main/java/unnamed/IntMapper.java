/*
 * Takes a boxed Integer, so a null argument is possible.
 */
package unnamed;

/**
 * Maps an int to a value.
 */
public interface IntMapper {
    Object map(Integer value);
}
