// Stands in for Compose's node applier as a change-list operation receives it (Compose is not served);
// the operations that are built here do not use it.
package unnamed;

public class StepState {
}
