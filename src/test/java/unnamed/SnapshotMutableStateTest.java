/*
 * Checks that SnapshotMutableState writes only when its MutationPolicy sees a new value, and
 * merges records only when the policy finds the current and applied values equivalent. Writes are
 * observed through the modified set of the token returned by Listeners.currentToken.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Objects;

import org.junit.Test;

/** Compose-side state: the snapshot mutable state over its records. */
public class SnapshotMutableStateTest {

    private static SnapshotMutableState state(Object value, MutationPolicy policy) {
        // An empty anonymous subclass is enough to construct the state with the given value and
        // policy.
        return new SnapshotMutableState(value, policy) {
        };
    }

    @Test
    public void settingAnEquivalentValueWritesNothing() {
        Token token = Listeners.currentToken();
        SnapshotMutableState count = state(1, Objects::equals);
        StateRecord record = count.firstRecord();
        assertEquals(1, count.getValue());

        count.setValue(1);
        // Objects::equals finds 1 equal to the stored 1, so the write is skipped and the state is
        // not marked as modified.
        assertFalse(token.modified.contains(count));

        count.setValue(2);
        assertEquals(2, count.getValue());
        assertTrue(token.modified.contains(count));
        // Written in the snapshot's own record, so no record was added.
        assertSame(record, count.firstRecord());
        assertNull(record.next);
        assertEquals("MutableState(value=2)@" + count.hashCode(), count.toString());
    }

    @Test
    public void mergeKeepsTheCurrentRecordOnlyWhenThePolicyFindsBothTheSame() {
        SnapshotMutableState count = state(0, Objects::equals);
        ValueRecord previous = new ValueRecord(1L, 0);
        ValueRecord current = new ValueRecord(2L, 5);
        // Current and applied both hold 5, so the current record is kept; with 5 against 6 the
        // merge returns null.
        assertSame(current, count.mergeRecords(previous, current, new ValueRecord(3L, 5)));
        assertNull(count.mergeRecords(previous, current, new ValueRecord(3L, 6)));
    }
}
