/*
 * Single-method interface mapping a CorruptionError to any Object result.
 */
package unnamed;

public interface Resolver {
    Object resolve(CorruptionError error);
}
