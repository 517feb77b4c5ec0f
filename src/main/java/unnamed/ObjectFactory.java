/*
 * Supplier-style interface with one no-argument method that returns an object.
 */
package unnamed;

/** Makes a new object each time it is asked. */
public interface ObjectFactory {
    Object construct();
}
