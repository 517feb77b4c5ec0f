package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.CharacterIterator;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Collections, keys and iterators of the library fragments from AbstractStreamSource to CompressingSink. */
public class AtoCCollectionsTest {
    private static List<Object> drain(ArrayMapIterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void arrayMapIteratorWalksAlternatingSlotsByMode() {
        Object[] slots = {"a", 1, "b", 2, "c", 3};
        ArrayMapIterator entries = new ArrayMapIterator(0);
        assertFalse(entries.hasNext());
        // Iteration starts at the given index and stops at the given size, not at the array's end.
        entries.reset(slots, 4, 0);
        assertEquals(List.of(new AbstractMap.SimpleEntry<>("a", 1), new AbstractMap.SimpleEntry<>("b", 2)), drain(entries));

        ArrayMapIterator keys = new ArrayMapIterator(1);
        keys.reset(slots, 6, 2);
        assertEquals(List.of("b", "c"), drain(keys));

        ArrayMapIterator values = new ArrayMapIterator(2);
        values.reset(slots, 6, 0);
        assertEquals(List.of(1, 2, 3), drain(values));
        assertThrows(UnsupportedOperationException.class, values::remove);
    }

    @Test
    public void mapEntryIsReadOnlyAndEqualToAnyEntry() {
        MapEntry entry = new MapEntry("k", "v");
        Map<String, String> map = new HashMap<>();
        map.put("k", "v");
        Map.Entry<String, String> other = map.entrySet().iterator().next();
        assertEquals(other, entry);
        assertEquals(other.hashCode(), entry.hashCode());
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue("w"));
    }

    @Test
    public void cacheKeyMatchesByByteContent() {
        byte[] bytes = {1, 2, 3};
        CacheKey key = new CacheKey(7, bytes, 0, 3);
        Map<CacheKey, String> cache = new HashMap<>();
        cache.put(key, "hit");
        assertEquals("hit", cache.get(new CacheKey(7, bytes.clone(), 0, 3)));
        assertNotEquals(key, new CacheKey(7, bytes.clone(), 1, 3));
        assertNotEquals(key, new CacheKey(7, new byte[] {1, 2, 4}, 0, 3));
    }

    @Test
    public void classPairPrintsItsQualifierOnlyWhenQualified() {
        ClassPair plain = ClassPair.of(String.class);
        assertEquals("java.lang.String", plain.toString());
        assertEquals(plain, ClassPair.of(String.class));
        assertEquals(plain.hashCode(), ClassPair.of(String.class).hashCode());
        ClassPair qualified = new ClassPair(Deprecated.class, String.class);
        assertEquals("@java.lang.Deprecated java.lang.String", qualified.toString());
        assertNotEquals(plain, qualified);
    }

    @Test
    public void charSequenceIteratorWalksOnlyThePrefix() {
        CharSequenceIterator it = new CharSequenceIterator("abcdef", 3);
        assertEquals('a', it.first());
        assertEquals('b', it.next());
        assertEquals('c', it.next());
        assertEquals(CharacterIterator.DONE, it.next());
        assertEquals(CharacterIterator.DONE, it.next());
        assertEquals(3, it.getIndex());
        assertEquals('c', it.last());
        assertEquals(CharacterIterator.DONE, it.setIndex(3));
        assertEquals(CharacterIterator.DONE, new CharSequenceIterator("", 0).last());
        CharSequenceIterator start = new CharSequenceIterator("xy", 2);
        assertEquals(CharacterIterator.DONE, start.previous());
        assertEquals(0, start.getIndex());
        assertThrows(IllegalArgumentException.class, () -> it.setIndex(4));
        assertThrows(IllegalArgumentException.class, () -> it.setIndex(-1));
    }

    @Test
    public void byteArrayValueKeepsTheArrayItIsGiven() {
        byte[] bytes = {9};
        ByteArrayValue value = new ByteArrayValue(bytes);
        bytes[0] = 8;
        assertSame(bytes, value.bytes);
        assertArrayEquals(new byte[] {8}, value.bytes);
        assertThrows(NullPointerException.class, () -> new ByteArrayValue(null));
    }

    @Test
    public void accessibilityOverriderOpensPrivateMembersOnThisJava() throws Exception {
        assertTrue(AccessibilityOverrider.INSTANCE instanceof ModernOverrider);
        java.lang.reflect.Field field = Hidden.class.getDeclaredField("secret");
        AccessibilityOverrider.INSTANCE.makeAccessible(field);
        assertEquals("s", field.get(new Hidden()));
        // A member of a module that is not opened is refused, not silently left closed.
        java.lang.reflect.Field closed = String.class.getDeclaredField("value");
        assertThrows(IllegalStateException.class, () -> AccessibilityOverrider.INSTANCE.makeAccessible(closed));
    }

    private static final class Hidden {
        private final String secret = "s";
    }
}
