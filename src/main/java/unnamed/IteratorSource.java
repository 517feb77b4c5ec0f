/*
 * Index-based read access with a size, enough to walk the elements without an iterator.
 */
package unnamed;

/**
 * Elements that can be read by index, from 0 to size - 1.
 */
public interface IteratorSource {
    int size();

    Object get(int index);
}
