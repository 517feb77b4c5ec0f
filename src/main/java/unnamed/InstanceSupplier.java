/*
 * One get method returning Object; each call may give a new instance.
 */
package unnamed;

/** Supplies an instance on each call. */
public interface InstanceSupplier {
    Object get();
}
