/*
 * A one-method receiver of an untyped result that returns nothing back.
 */
package unnamed;

/** Takes the result of a supplier's work. */
public interface ResultConsumer {
    void accept(Object result);
}
