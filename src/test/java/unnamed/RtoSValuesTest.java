package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import org.junit.Test;

/** Value fragments of ResetOperation to SwitchCallback: their rules. */
public class RtoSValuesTest {
    @Test
    public void serializedRegexComesBackAsARegex() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializedRegex("a+b", Pattern.CASE_INSENSITIVE));
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(back instanceof Regex);
        assertTrue(((Regex) back).matches("AAB"));
    }

    @Test
    public void springStartsAtItsInitialPositionAndNeedsAFinalPosition() {
        SpringState spring = new SpringState();
        spring.damping = 2;
        spring.finalPosition = 10f;
        long packed = spring.computePosition(4f, 3f, 0L);
        assertEquals(4f, Float.intBitsToFloat((int) (packed >>> 32)), 1e-5);
        assertEquals(3f, Float.intBitsToFloat((int) packed), 1e-5);
        long later = spring.computePosition(4f, 3f, 5000L);
        assertEquals(10f, Float.intBitsToFloat((int) (later >>> 32)), 1e-2);

        SpringState unset = new SpringState();
        unset.finalPosition = Float.MAX_VALUE;
        try {
            unset.computePosition(0f, 0f, 0L);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("Final position"));
        }
    }

    @Test
    public void slotTableKeepsIndexesZeroToNine() {
        SlotTable table = new SlotTable();
        assertEquals(65535, table.getValueOrDefault());
        table.put(7, 42);
        table.put(10, 1);
        table.put(-1, 1);
        assertEquals(42, table.getValueOrDefault());
        assertEquals(0x80, table.mask);
    }

    @Test
    public void sizedSetsAndCollectionsAskTheirSubclassForTheSize() {
        SizedSet set = new SizedSet() {
            @Override public int getSize() { return 3; }
            @Override public Iterator iterator() { return java.util.List.of(1, 2, 3).iterator(); }
        };
        SizedCollection collection = new SizedCollection(5) {
            @Override public int computeSize() { return 2; }
            @Override public Iterator iterator() { return java.util.List.of("a", "b").iterator(); }
        };
        assertEquals(3, set.size());
        assertTrue(set.contains(2));
        assertEquals(2, collection.size());
        assertEquals("[a, b]", collection.toString());
    }

    @Test
    public void sessionEventTypesCarryTheirWireNumber() {
        assertEquals(1, SessionEventType.SESSION_START.getNumber());
        assertEquals(0, SessionEventType.EVENT_TYPE_UNKNOWN.getNumber());
    }
}
