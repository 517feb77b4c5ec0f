/*
 * A one-method consumer that takes each block as an untyped object.
 */
package unnamed;

/**
 * Takes each block that a producer hands on, in order.
 */
public interface BlockSink {
    void accept(Object block);
}
