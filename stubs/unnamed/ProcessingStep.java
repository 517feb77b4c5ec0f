// Stands in for Compose's change-list Operation under the names that PassThroughStep uses (Compose is
// not served): the numbers of int and object arguments it takes and the step that applies it.
package unnamed;

public abstract class ProcessingStep {
    public final int ints;
    public final int objects;
    public final int flags;

    public ProcessingStep(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    /** Applies the step with its arguments to the slot writer (subscriber). */
    public abstract void process(StepArguments args, StepState state, StepSubscriber subscriber,
                                 ChannelSubscriber scope, StepPayload transform);
}
