package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Helper media9's jobs: a nested change list run by its forward step. */
public class Media9ChangeListTest {
    /** An operation that keeps the applier and error context it ran with. */
    private static final class Recording extends SlotOperation {
        final List<Object> seen = new ArrayList<>();

        Recording() {
            super(0, 0, 0);
        }

        @Override
        public void reset(OperationContext context, TreeBuilder builder, SlotBuffer buffer, ChangeWriter writer, OperationBuffers buffers) {
            seen.add(builder);
            seen.add(buffers);
        }
    }

    @Test
    public void forwardStepRunsTheNestedListWithTheOffsetApplier() {
        SlotBuffer buffer = new SlotBuffer(new int[] {1, 0, 2}, 1, 1);
        buffer.currentGroup = 2;
        Recording recording = new Recording();
        StepSequence nested = new StepSequence();
        nested.push(ResetOperation.RESET_INSTANCE);
        nested.push(recording);
        TreeBuilder applier = new TreeBuilder();
        OperationBuffers outer = new OperationBuffers();

        ChunkForwardStep.INSTANCE.reset(new OperationContext(nested, new IntBox(3)), applier, buffer, new ChangeWriter(), outer);

        assertEquals(0, buffer.currentGroup);
        OffsetStepState shifted = (OffsetStepState) recording.seen.get(0);
        assertSame(applier, shifted.applier);
        assertEquals(3, shifted.offset);
        MultiRoleDelegate context = (MultiRoleDelegate) recording.seen.get(1);
        assertSame(outer, context.primary);
        assertSame(buffer, context.secondary);

        // The list was emptied: running it again applies nothing more.
        nested.executeAll(applier, buffer, new ChangeWriter(), null);
        assertEquals(2, recording.seen.size());
    }

    @Test
    public void withoutOffsetOrErrorContextTheListGetsThemAsTheyAre() {
        Recording recording = new Recording();
        StepSequence nested = new StepSequence();
        nested.push(recording);
        TreeBuilder applier = new TreeBuilder();

        ChunkForwardStep.INSTANCE.reset(new OperationContext(nested, null), applier, new SlotBuffer(new int[0], 0, 0), new ChangeWriter(), null);

        assertSame(applier, recording.seen.get(0));
        assertNull(recording.seen.get(1));
    }
}
