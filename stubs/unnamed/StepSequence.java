// Stands in for Compose's ChangeList (Compose is not served): operations kept in order with their
// arguments; executing applies each in turn, then empties the list.
package unnamed;

import java.util.ArrayList;

public final class StepSequence {
    private final ArrayList<SlotOperation> operations = new ArrayList<>();
    private final ArrayList<OperationContext> arguments = new ArrayList<>();

    /** Adds an operation with its arguments at the end. */
    public void push(SlotOperation operation, Object... args) {
        operations.add(operation);
        arguments.add(new OperationContext(args));
    }

    /** Applies every operation in order with the given applier, slot writer, remember manager and error context, then clears. */
    public void executeAll(TreeBuilder applier, SlotBuffer slots, ChangeWriter rememberManager, OperationBuffers errorContext) {
        for (int i = 0; i < operations.size(); i++) {
            operations.get(i).reset(arguments.get(i), applier, slots, rememberManager, errorContext);
        }
        operations.clear();
        arguments.clear();
    }
}
