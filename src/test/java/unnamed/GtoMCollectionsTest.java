package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.LongSparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

/** Collection and value fragments of GuardedForwardingSource to MetadataRenderer. */
@RunWith(RobolectricTestRunner.class)
public class GtoMCollectionsTest {
    @Test
    public void sparseArrayKeysComeInAscendingOrderAndFollowRemovals() {
        LongSparseArray<String> array = new LongSparseArray<>();
        array.put(30L, "c");
        array.put(10L, "a");
        array.put(20L, "b");
        LongSparseArrayKeyIterator keys = new LongSparseArrayKeyIterator(array);
        assertEquals(10L, keys.nextLong());
        assertEquals(Long.valueOf(20L), keys.next());
        array.remove(30L);
        assertFalse(keys.hasNext());
    }

    @Test
    public void languageTagsBuildLocaleLists() {
        LocaleListCompat list = LocaleListCompat.forLanguageTags("en-US,fr");
        assertEquals(new android.os.LocaleList(Locale.forLanguageTag("en-US"), Locale.FRENCH).toString(), list.toString());
        assertEquals(LocaleListCompat.forLanguageTags("en-US,fr"), list);
        assertEquals(LocaleListCompat.forLanguageTags("en-US,fr").hashCode(), list.hashCode());
        assertSame(LocaleListCompat.sEmptyLocaleList, LocaleListCompat.forLanguageTags(""));
        assertSame(LocaleListCompat.sEmptyLocaleList, LocaleListCompat.forLanguageTags(null));
    }

    @Test
    public void maxFunctionTruncatesBeforeComparing() {
        assertEquals(2, MaxFunction.MAX_FUNCTION.invoke(2.9, 1));
        assertEquals(7, MaxFunction.MAX_FUNCTION.invoke(3, 7L));
        assertEquals("max", MaxFunction.MAX_FUNCTION.getName());
        assertTrue(MaxFunction.MAX_FUNCTION.getArity() == 2);
    }

    @Test
    public void enumListFindsEntriesByOrdinal() {
        ImmutableEnumList list = new ImmutableEnumList(LifecycleState.values());
        assertEquals(5, list.size());
        assertSame(LifecycleState.STARTED, list.get(3));
        assertEquals(2, list.indexOf(LifecycleState.CREATED));
        assertEquals(-1, list.indexOf("CREATED"));
        assertFalse(new ImmutableEnumList(new LifecycleState[] {LifecycleState.DESTROYED}).contains(LifecycleState.RESUMED));
        try {
            list.get(5);
        } catch (IndexOutOfBoundsException expected) {
            return;
        }
        throw new AssertionError("get(5) returned");
    }

    @Test
    public void enumListSerializesThroughItsProxy() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ImmutableEnumList(LifecycleState.values()));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            ImmutableEnumList back = (ImmutableEnumList) in.readObject();
            assertEquals(java.util.Arrays.asList(LifecycleState.values()), back);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void iterableWrapperAdaptsEachSourceKind() {
        assertEquals(java.util.Arrays.asList("a", "b"), toList(new IterableWrapper(new Object[] {"a", "b"}, 0)));
        int[] supplied = {0};
        IterableWrapper fromSupplier = new IterableWrapper((kotlin.jvm.functions.Function0<Object>) () -> {
            supplied[0]++;
            return java.util.Arrays.asList(1, 2).iterator();
        }, 1);
        assertEquals(java.util.Arrays.asList(1, 2), toList(fromSupplier));
        assertEquals(java.util.Arrays.asList(1, 2), toList(fromSupplier));
        assertEquals(2, supplied[0]);
        assertEquals(java.util.Arrays.asList(3, 4), toList(new IterableWrapper(kotlin.sequences.SequencesKt.sequenceOf(3, 4), 2)));
        IteratorSource letters = new IteratorSource() {
            @Override public int size() { return 3; }
            @Override public Object get(int index) { return (char) ('x' + index); }
        };
        assertEquals(java.util.Arrays.asList('x', 'y', 'z'), toList(new IterableWrapper(letters, 3)));
    }

    @Test(expected = java.util.NoSuchElementException.class)
    public void arrayIteratorEndsAtTheLastElement() {
        java.util.Iterator<?> iterator = new IterableWrapper(new Object[] {"a"}, 0).iterator();
        iterator.next();
        iterator.next();
    }

    private static java.util.List<Object> toList(Iterable<?> iterable) {
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (Object o : iterable) {
            list.add(o);
        }
        return list;
    }

    @Test
    public void longBitSetComparesOnlyItsFirstSizeWords() {
        LongBitSet a = new LongBitSet(4);
        LongBitSet b = new LongBitSet(2);
        a.content[0] = 5L;
        a.content[1] = 7L;
        a.content[3] = 99L;
        b.content[0] = 5L;
        b.content[1] = 7L;
        a.size = 2;
        b.size = 2;
        // the word past size differs (99 against nothing) and does not count
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("[5, 7]", a.toString());
        b.content[1] = 8L;
        assertFalse(a.equals(b));
        b.size = 1;
        assertFalse(a.equals(b));
        assertTrue(new LongBitSet(0).equals(new LongBitSet(0)));
        assertEquals("[]", new LongBitSet(0).toString());
    }

    @Test
    public void jsonPathSetterBuildsObjectsAndPaddedArraysAlongThePath() throws Exception {
        assertEquals("{\"a\":{\"b\":[null,null,[7]]}}", JsonPathSetter.putAtPath(7, "a.b[2][0]").toString());
        assertEquals("{\"user\":{\"name\":\"Ann\"}}", JsonPathSetter.putAtPath("Ann", "user.name").toString());
        // a map value becomes an object, a list an array
        java.util.Map<String, Object> value = new java.util.LinkedHashMap<>();
        value.put("tags", java.util.List.of("x", "y"));
        assertEquals("{\"p\":[{\"tags\":[\"x\",\"y\"]}]}", JsonPathSetter.putAtPath(java.util.List.of(value), "p").toString());
        org.json.JSONArray array = new org.json.JSONArray();
        java.util.ArrayList<JsonPathSegment> keyOnly = new java.util.ArrayList<>();
        keyOnly.add(new JsonPathSegment("k", null));
        try {
            JsonPathSetter.putSegments(array, keyOnly, 0, 1);
            org.junit.Assert.fail();
        } catch (org.json.JSONException expected) {
            assertEquals("Array requires index notation, got key: k", expected.getMessage());
        }
    }
}
