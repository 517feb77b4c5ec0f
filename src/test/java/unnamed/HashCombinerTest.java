/*
 * Calls HashCombiner's static helpers directly with small fixed inputs and checks exact results,
 * so no state links one test to another.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HashCombiner's static methods: hash steps, work-state names, closing by type, JSON and map lookups. */
@RunWith(RobolectricTestRunner.class)
public class HashCombinerTest {
    @Test
    public void workStatesHaveNamesAndThreeOfThemAreTerminal() {
        assertEquals("RUNNING", HashCombiner.workStateName(2));
        // A code with no name, such as 7, gives the text "null".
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
            // A null argument is rejected with IllegalArgumentException rather than being ignored.
            HashCombiner.closeQuietly(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void hashStepsAndMapHelpersOfHashCombiner() {
        // Both values fit (hash + value.hashCode()) * 31: an empty list hashes to 1, giving (1 +
        // 1) * 31 = 62, and true hashes to 1231, giving (0 + 1231) * 31 = 38161.
        assertEquals((1 + 1) * 31, HashCombiner.hashCombineList(1, 31, Collections.emptyList()));
        assertEquals(38161, HashCombiner.hashCombineBoolean(0, 31, true));
        HashMap<String, Object> map = new HashMap<>();
        HashCombiner.putPairs("format", "mp4", map, "count", 7);
        HashCombiner.putColor(255, 0, 16, map, "tint");
        assertEquals("mp4", map.get("format"));
        // putPairs stores its values as strings, so the integer 7 reads back as "7".
        assertEquals("7", map.get("count"));
        assertEquals(Color.rgb(255, 0, 16), map.get("tint"));
        // The result is the prefix followed by the throwable's toString, which is the class name
        // and then the message.
        assertEquals("failed: java.lang.IllegalStateException: m", HashCombiner.concatThrowable("failed: ", new IllegalStateException("m")));
    }
}
