// Stands in for Compose's operation error context (Compose is not served): where an operation failed; the
// operations here record nothing there. A nested change list runs under a context of its own, which keeps
// the outer context and the slot writer (the hub MultiRoleDelegate, kind 17).
package unnamed;

public class OperationBuffers {
}
