package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HashCombiner's static helpers: work-state names, closing by type, JSON and map lookups. */
@RunWith(RobolectricTestRunner.class)
public class Ui7HelpersTest {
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

    @Test
    public void lookupsFallBackWhenTheKeyIsMissing() throws Exception {
        JSONArray fallback = HashCombiner.getJsonArray("missing", new JSONObject());
        assertEquals(0, fallback.length());
        JSONObject json = new JSONObject("{\"list\":[1,2],\"node\":{\"a\":1}}");
        assertEquals(2, HashCombiner.getJsonArray("list", json).length());
        assertEquals(1, HashCombiner.getJsonObject(new com.applovin.impl.j5(json), "node").getInt("a"));

        // A missing config entry reads as the text "null".
        assertEquals("null", HashCombiner.mapValueOf("other", new HashMap()));
    }
}
