/*
 * One untyped method from Object to Object; callers cast the input and the result to the types
 * they expect.
 */
package unnamed;

/** A step that the event store runs on its database (or on a cursor it read) and whose result it hands back. */
public interface StoreFunction {
    Object apply(Object input);
}
