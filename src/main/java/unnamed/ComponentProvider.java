/*
 * A supplier interface; ConfigSupplier implements it.
 */
package unnamed;

/**
 * Gives the component that it provides.
 */
public interface ComponentProvider {
    Object get();
}
