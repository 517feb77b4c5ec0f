// Stands in for Compose's operation error context (Compose is not served): where an operation failed; the
// operations here record nothing there.
package unnamed;

public final class OperationBuffers {
}
