package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HashCombiner's static helpers: work-state names, closing by type, JSON and map lookups. */
@RunWith(RobolectricTestRunner.class)
public class HashCombinerTest {
    @Test
    public void workStatesHaveNamesAndThreeOfThemAreTerminal() {
        assertEquals("RUNNING", HashCombiner.workStateName(2));
        assertEquals("null", HashCombiner.workStateName(7));
        assertTrue(HashCombiner.isTerminalState(3));
        assertTrue(HashCombiner.isTerminalState(6));
        assertFalse(HashCombiner.isTerminalState(5));
    }

    @Test
    public void closeQuietlyClosesWhatItIsGivenAndRefusesNull() throws Exception {
        boolean[] closed = {false};
        HashCombiner.closeQuietly(() -> closed[0] = true);
        assertTrue(closed[0]);
        try {
            HashCombiner.closeQuietly(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
