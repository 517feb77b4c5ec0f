package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The slot-table reset operation (helper media5): it closes the gap and moves every cursor back to the start. */
public class Media5SlotTableTest {
    private static SlotBuffer writerInTheMiddle() {
        // Groups 1 and 2, a gap of two, group 3.
        SlotBuffer buffer = new SlotBuffer(new int[] {1, 2, 0, 0, 3}, 2, 2);
        buffer.currentGroup = 2;
        buffer.currentGroupEnd = 3;
        buffer.currentSlot = 4;
        buffer.currentSlotEnd = 6;
        buffer.parent = 1;
        return buffer;
    }

    @Test
    public void resetClosesTheGapAndReturnsToTheStart() {
        SlotBuffer buffer = writerInTheMiddle();
        int reports = Logger3.reports.size();
        ResetOperation.RESET_INSTANCE.reset(new OperationContext(), new TreeBuilder(), buffer, new ChangeWriter(), new OperationBuffers());
        assertArrayEquals(new int[] {1, 2, 3, 0, 0}, buffer.groups);
        assertEquals(3, buffer.gapStart);
        assertEquals(0, buffer.currentGroup);
        assertEquals(3, buffer.currentGroupEnd);
        assertEquals(0, buffer.currentSlot);
        assertEquals(0, buffer.currentSlotEnd);
        assertEquals(0, buffer.parent);
        assertEquals(reports, Logger3.reports.size());
    }

    @Test
    public void resetWhileInsertingIsReportedAndStillResets() {
        SlotBuffer buffer = writerInTheMiddle();
        buffer.insertCount = 1;
        ResetOperation.RESET_INSTANCE.reset(new OperationContext(), new TreeBuilder(), buffer, new ChangeWriter(), new OperationBuffers());
        assertTrue(Logger3.reports.contains("Cannot reset when inserting"));
        assertEquals(0, buffer.currentGroup);
        assertEquals(3, buffer.currentGroupEnd);
    }
}
