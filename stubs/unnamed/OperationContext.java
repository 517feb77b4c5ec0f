// Stands in for Compose's operation argument container (Compose is not served): the arguments an operation
// reads; the operations here read none.
package unnamed;

public final class OperationContext {
}
