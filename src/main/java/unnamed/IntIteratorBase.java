/*
 * Subclasses implement nextInt and hasNext from IntIterator, and this class adds no state.
 */
package unnamed;

/**
 * An iterator of primitive ints (the standard library's IntIterator): next boxes what nextInt
 * gives. The argument is the compiled constructor's marker and is not kept.
 */
public abstract class IntIteratorBase extends kotlin.collections.IntIterator {
    public IntIteratorBase(int unused) {
    }
}
