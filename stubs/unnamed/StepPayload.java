// Stands in for Compose's operation error context (Compose is not served); the operations that are
// built here do not use it.
package unnamed;

public class StepPayload {
}
