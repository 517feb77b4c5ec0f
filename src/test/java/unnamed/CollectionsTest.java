/*
 * Exercises small collection, key, iterator and sequence types through JUnit tests run under
 * Robolectric, so Android classes such as LongSparseArray and LocaleList are usable on the JVM.
 * Each test builds its subject directly, often writing exposed fields such as content, size, items
 * and version to set up state. It then checks results against standard contracts: equals and
 * hashCode agreeing with JDK types, iteration order, fail-fast behaviour and exact exception
 * messages. Tests share no state; the helpers drain and toList only collect an iterator or
 * iterable into a list so results compare with List.of.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.LongSparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.CharacterIterator;
import java.util.AbstractMap;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collections, keys, iterators, maps, sequences and duplicate-key errors of the library fragments. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * Pulls elements through hasNext and next until exhausted, so the result holds exactly the
     * window that reset selected; an iterator that was never reset yields an empty list.
     */
    private static List<Object> drain(ArrayMapIterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void arrayMapIteratorWalksAlternatingSlotsByMode() {
        // Keys sit at even positions and values at odd ones; the constructor's mode picks what is
        // returned: 0 entries, 1 keys, 2 values.
        Object[] slots = {"a", 1, "b", 2, "c", 3};
        ArrayMapIterator entries = new ArrayMapIterator(0);
        // A newly built iterator has no array yet, so it reports nothing before reset.
        assertFalse(entries.hasNext());
        // Iteration starts at the given index and stops at the given size, not at the array's end.
        entries.reset(slots, 4, 0);
        // Size 4 limits the walk to indices 0 to 3, the pairs (a,1) and (b,2); (c,3) at 4 and 5
        // lies past the bound.
        assertEquals(List.of(new AbstractMap.SimpleEntry<>("a", 1), new AbstractMap.SimpleEntry<>("b", 2)), drain(entries));

        ArrayMapIterator keys = new ArrayMapIterator(1);
        // Starting at index 2 skips the first pair, so the keys are b then c.
        keys.reset(slots, 6, 2);
        assertEquals(List.of("b", "c"), drain(keys));

        ArrayMapIterator values = new ArrayMapIterator(2);
        values.reset(slots, 6, 0);
        assertEquals(List.of(1, 2, 3), drain(values));
        assertThrows(UnsupportedOperationException.class, values::remove);
    }

    @Test
    public void mapEntryIsReadOnlyAndEqualToAnyEntry() {
        // Equality and hashing follow the Map.Entry contract, so a plain key and value pair
        // matches a HashMap entry holding the same pair.
        MapEntry entry = new MapEntry("k", "v");
        Map<String, String> map = new HashMap<>();
        map.put("k", "v");
        Map.Entry<String, String> other = map.entrySet().iterator().next();
        // The expected side is the HashMap entry, so this checks that HashMap's own equals accepts
        // MapEntry as well.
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
        // A cloned array with equal bytes finds the stored value, so hashing and equality read
        // byte content, not array identity.
        assertEquals("hit", cache.get(new CacheKey(7, bytes.clone(), 0, 3)));
        // The same bytes with the third argument changed from 0 to 1 no longer match, so that
        // argument takes part in equality.
        assertNotEquals(key, new CacheKey(7, bytes.clone(), 1, 3));
        assertNotEquals(key, new CacheKey(7, new byte[] {1, 2, 4}, 0, 3));
    }

    @Test
    public void classPairPrintsItsQualifierOnlyWhenQualified() {
        // Without a qualifier, toString is just the class name, and equal pairs hash alike.
        ClassPair plain = ClassPair.of(String.class);
        assertEquals("java.lang.String", plain.toString());
        assertEquals(plain, ClassPair.of(String.class));
        assertEquals(plain.hashCode(), ClassPair.of(String.class).hashCode());
        ClassPair qualified = new ClassPair(Deprecated.class, String.class);
        // With a qualifier the string is '@', the qualifier's name, a space and then the class
        // name.
        assertEquals("@java.lang.Deprecated java.lang.String", qualified.toString());
        assertNotEquals(plain, qualified);
    }

    @Test
    public void charSequenceIteratorWalksOnlyThePrefix() {
        // Only the first 3 characters "abc" are iterated; index 3 is the end bound.
        CharSequenceIterator it = new CharSequenceIterator("abcdef", 3);
        assertEquals('a', it.first());
        assertEquals('b', it.next());
        assertEquals('c', it.next());
        // Stepping past the last character returns DONE and parks the index at the end, where
        // further next calls stay DONE.
        assertEquals(CharacterIterator.DONE, it.next());
        assertEquals(CharacterIterator.DONE, it.next());
        assertEquals(3, it.getIndex());
        // last moves to index 2, the final character inside the bound.
        assertEquals('c', it.last());
        // The end index itself is a legal position, and reading there gives DONE, as
        // CharacterIterator requires.
        assertEquals(CharacterIterator.DONE, it.setIndex(3));
        // An empty range has no last character.
        assertEquals(CharacterIterator.DONE, new CharSequenceIterator("", 0).last());
        CharSequenceIterator start = new CharSequenceIterator("xy", 2);
        // previous at index 0 returns DONE and leaves the index where it was.
        assertEquals(CharacterIterator.DONE, start.previous());
        assertEquals(0, start.getIndex());
        // Positions outside 0 to the end bound are refused, on both sides.
        assertThrows(IllegalArgumentException.class, () -> it.setIndex(4));
        assertThrows(IllegalArgumentException.class, () -> it.setIndex(-1));
    }

    @Test
    public void byteArrayValueKeepsTheArrayItIsGiven() {
        byte[] bytes = {9};
        // The constructor keeps the reference it gets, so the later write of 8 shows through
        // value.bytes; a null array throws at once.
        ByteArrayValue value = new ByteArrayValue(bytes);
        bytes[0] = 8;
        assertSame(bytes, value.bytes);
        assertArrayEquals(new byte[] {8}, value.bytes);
        assertThrows(NullPointerException.class, () -> new ByteArrayValue(null));
    }

    @Test
    public void accessibilityOverriderOpensPrivateMembersOnThisJava() throws Exception {
        // On the JVM running these tests, the shared instance is the ModernOverrider
        // implementation.
        assertTrue(AccessibilityOverrider.INSTANCE instanceof ModernOverrider);
        java.lang.reflect.Field field = Hidden.class.getDeclaredField("secret");
        AccessibilityOverrider.INSTANCE.makeAccessible(field);
        // After makeAccessible, a private field of a nested class reads without
        // IllegalAccessException.
        assertEquals("s", field.get(new Hidden()));
        // A member of a module that is not opened is refused, not silently left closed.
        java.lang.reflect.Field closed = String.class.getDeclaredField("value");
        assertThrows(IllegalStateException.class, () -> AccessibilityOverrider.INSTANCE.makeAccessible(closed));
    }

    /**
     * Gives a private field inside this test's own module, which makeAccessible is expected to
     * open.
     */
    private static final class Hidden {
        private final String secret = "s";
    }

    @Test
    public void activityListIterableIteratesItsItemsLive() {
        // The constructor argument is null here; items is a list filled directly by the test.
        ActivityListIterable iterable = new ActivityListIterable(null);
        iterable.items.add("first");
        // The iterator is created while one item is present, and the add that follows invalidates
        // it.
        java.util.Iterator<?> it = iterable.iterator();
        iterable.items.add("second");
        // The iterator sees the list as it is, and fails fast once it changed under it.
        assertThrows(java.util.ConcurrentModificationException.class, it::next);
        List<Object> seen = new ArrayList<>();
        // A fresh iterator sees both items in insertion order.
        for (Object item : iterable) {
            seen.add(item);
        }
        assertEquals(List.of("first", "second"), seen);
    }

    @Test
    public void sparseArrayKeysComeInAscendingOrderAndFollowRemovals() {
        LongSparseArray<String> array = new LongSparseArray<>();
        array.put(30L, "c");
        array.put(10L, "a");
        array.put(20L, "b");
        // LongSparseArray keeps keys sorted, so puts of 30, 10, 20 iterate as 10, 20, 30.
        LongSparseArrayKeyIterator keys = new LongSparseArrayKeyIterator(array);
        assertEquals(10L, keys.nextLong());
        // next gives the same key as nextLong, boxed.
        assertEquals(Long.valueOf(20L), keys.next());
        array.remove(30L);
        // Two keys were read and the array now holds two, so iteration ends; the iterator checks
        // the array's live size, not a snapshot.
        assertFalse(keys.hasNext());
    }

    @Test
    public void languageTagsBuildLocaleLists() {
        // Comma-separated tags become locales in the given order, printed the same way as the
        // platform LocaleList.
        LocaleListCompat list = LocaleListCompat.forLanguageTags("en-US,fr");
        assertEquals(new android.os.LocaleList(Locale.forLanguageTag("en-US"), Locale.FRENCH).toString(), list.toString());
        assertEquals(LocaleListCompat.forLanguageTags("en-US,fr"), list);
        assertEquals(LocaleListCompat.forLanguageTags("en-US,fr").hashCode(), list.hashCode());
        // An empty string and null both return the shared empty instance rather than a new list.
        assertSame(LocaleListCompat.sEmptyLocaleList, LocaleListCompat.forLanguageTags(""));
        assertSame(LocaleListCompat.sEmptyLocaleList, LocaleListCompat.forLanguageTags(null));
    }

    @Test
    public void maxFunctionTruncatesBeforeComparing() {
        // 2.9 is truncated to 2 before it is compared with 1, so the result is 2; mixed int and
        // long arguments give 7.
        assertEquals(2, MaxFunction.MAX_FUNCTION.invoke(2.9, 1));
        assertEquals(7, MaxFunction.MAX_FUNCTION.invoke(3, 7L));
        assertEquals("max", MaxFunction.MAX_FUNCTION.getName());
        // The function reports the name "max" and takes two arguments.
        assertTrue(MaxFunction.MAX_FUNCTION.getArity() == 2);
    }

    @Test
    public void enumListFindsEntriesByOrdinal() {
        // Wraps all five LifecycleState constants in declaration order.
        ImmutableEnumList list = new ImmutableEnumList(LifecycleState.values());
        assertEquals(5, list.size());
        assertSame(LifecycleState.STARTED, list.get(3));
        // Only enum constants are matched; the string "CREATED" is not found, so -1 is returned.
        assertEquals(2, list.indexOf(LifecycleState.CREATED));
        assertEquals(-1, list.indexOf("CREATED"));
        // A list holding only DESTROYED does not report RESUMED, so membership depends on the
        // wrapped array, not on the enum type alone.
        assertFalse(new ImmutableEnumList(new LifecycleState[] {LifecycleState.DESTROYED}).contains(LifecycleState.RESUMED));
        // Index 5 is one past the end; catching the exception returns, and falling through to the
        // throw below fails the test.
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
            // The list goes through standard Java serialization, where the proxy stands in for it
            // in the stream.
            out.writeObject(new ImmutableEnumList(LifecycleState.values()));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            ImmutableEnumList back = (ImmutableEnumList) in.readObject();
            // The restored list equals Arrays.asList of the constants, so order and List equality
            // survive the round trip.
            assertEquals(java.util.Arrays.asList(LifecycleState.values()), back);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void iterableWrapperAdaptsEachSourceKind() {
        // The second constructor argument picks the source kind: 0 an array, 1 an iterator
        // supplier, 2 a Kotlin sequence, 3 an IteratorSource.
        assertEquals(java.util.Arrays.asList("a", "b"), toList(new IterableWrapper(new Object[] {"a", "b"}, 0)));
        int[] supplied = {0};
        // The counter records how often the supplier runs.
        IterableWrapper fromSupplier = new IterableWrapper((kotlin.jvm.functions.Function0<Object>) () -> {
            supplied[0]++;
            return java.util.Arrays.asList(1, 2).iterator();
        }, 1);
        assertEquals(java.util.Arrays.asList(1, 2), toList(fromSupplier));
        assertEquals(java.util.Arrays.asList(1, 2), toList(fromSupplier));
        // Two traversals call the supplier twice, so each for-each loop gets a fresh iterator from
        // it.
        assertEquals(2, supplied[0]);
        assertEquals(java.util.Arrays.asList(3, 4), toList(new IterableWrapper(kotlin.sequences.SequencesKt.sequenceOf(3, 4), 2)));
        // An indexed source read by position 0 to size minus one, giving x, y and z.
        IteratorSource letters = new IteratorSource() {
            @Override public int size() { return 3; }
            @Override public Object get(int index) { return (char) ('x' + index); }
        };
        assertEquals(java.util.Arrays.asList('x', 'y', 'z'), toList(new IterableWrapper(letters, 3)));
    }

    @Test(expected = java.util.NoSuchElementException.class)
    public void arrayIteratorEndsAtTheLastElement() {
        // The one-element array is used up by the first next, and the second next throws the
        // exception the annotation expects.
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
        // The constructor argument sets how many words content holds, while size, set below, sets
        // how many of them count.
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
        // Only the first size words are printed, as decimal longs.
        assertEquals("[5, 7]", a.toString());
        b.content[1] = 8L;
        // Word 1 now differs, 7 against 8, so the sets are unequal.
        assertFalse(a.equals(b));
        b.size = 1;
        // Equal first words do not make sets equal when their sizes differ.
        assertFalse(a.equals(b));
        // Sets of size zero are equal and print as empty brackets.
        assertTrue(new LongBitSet(0).equals(new LongBitSet(0)));
        assertEquals("[]", new LongBitSet(0).toString());
    }

    @Test
    public void jsonPathSetterBuildsObjectsAndPaddedArraysAlongThePath() throws Exception {
        // "a.b[2][0]" creates object a, key b, an array padded with null up to index 2, and an
        // inner array holding 7 at index 0.
        assertEquals("{\"a\":{\"b\":[null,null,[7]]}}", JsonPathSetter.putAtPath(7, "a.b[2][0]").toString());
        // Dotted keys alone nest plain objects.
        assertEquals("{\"user\":{\"name\":\"Ann\"}}", JsonPathSetter.putAtPath("Ann", "user.name").toString());
        // a map value becomes an object, a list an array
        java.util.Map<String, Object> value = new java.util.LinkedHashMap<>();
        value.put("tags", java.util.List.of("x", "y"));
        // A list holding a map turns into an array holding an object, and the nested list into an
        // array.
        assertEquals("{\"p\":[{\"tags\":[\"x\",\"y\"]}]}", JsonPathSetter.putAtPath(java.util.List.of(value), "p").toString());
        org.json.JSONArray array = new org.json.JSONArray();
        java.util.ArrayList<JsonPathSegment> keyOnly = new java.util.ArrayList<>();
        // A segment built with a null index is a key-only segment.
        keyOnly.add(new JsonPathSegment("k", null));
        try {
            // A key-only segment applied to a JSONArray is refused, and the message names the key.
            JsonPathSetter.putSegments(array, keyOnly, 0, 1);
            org.junit.Assert.fail();
        } catch (org.json.JSONException expected) {
            assertEquals("Array requires index notation, got key: k", expected.getMessage());
        }
    }

    @Test
    public void aSortedMultimapViewNarrowsByKeyAndRemovesThroughToTheMultimap() {
        // With a TreeMap as backing store, asMap returns the sorted wrapper checked below.
        BackedMultimap multimap = new BackedMultimap(new TreeMap<>());
        multimap.put("b", 3);
        multimap.put("a", 1);
        // Key a holds two values, so the multimap counts four values over three keys.
        multimap.put("a", 2);
        multimap.put("c", 4);
        SortedMap view = (SortedMap) multimap.asMap();
        assertTrue(view instanceof SortedMapWrapper);
        assertEquals("a", view.firstKey());
        assertEquals("c", view.lastKey());
        // keySet returns one cached view rather than a new one per call.
        assertSame(view.keySet(), view.keySet());
        SortedMap head = view.headMap("c");
        // headMap excludes its bound, leaving a and b.
        assertEquals(List.of("a", "b"), List.copyOf(head.keySet()));
        assertEquals("b", view.tailMap("b").firstKey());
        // subMap runs from b inclusive to c exclusive.
        assertEquals(List.of("b"), List.copyOf(view.subMap("b", "c").keySet()));
        Iterator keys = head.keySet().iterator();
        keys.next();
        // Removing key a through the narrowed view deletes both of its values from the multimap,
        // taking the total from 4 to 2.
        keys.remove();
        assertEquals(2, multimap.totalSize);
        assertEquals("b", view.firstKey());
        // The remaining key b still holds its single value 3.
        assertEquals(List.of(3), view.get("b"));
    }

    @Test
    public void thePersistentMapsViewsWalkEveryNodeOfItsTrie() {
        // A child node holding key c with a null value.
        ArrayNode child = new ArrayNode(1, new Object[] {"c", null});
        // The root's array lists the pairs a=1 and b=2 followed by the child node; 3 matches the
        // total number of keys across both nodes.
        CustomHashMap<String, Integer> map = new CustomHashMap<>(new ArrayNode(2, new Object[] {"a", 1, "b", 2, child}), 3);
        // Root keys come first and then the child's, giving a, b, c.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(map.keySet()));
        assertEquals(3, map.entrySet().size());
        // Key c is stored with a null value, so an entry with a null value is found.
        assertTrue(map.entrySet().contains(new SimpleImmutableEntry<>("c", null)));
        assertFalse(map.entrySet().contains(new SimpleImmutableEntry<>("d", null)));
        // A stored key paired with a different value is not contained.
        assertFalse(map.entrySet().contains(new SimpleImmutableEntry<>("a", 2)));
        assertTrue(new MapSetView<>(map, 1).contains("c"));
        // A map built with no arguments has no entries.
        assertFalse(new CustomHashMap<>().entrySet().iterator().hasNext());
    }

    @Test
    public void theCompactMapsEntrySetMatchesOnlyStoredNonNullValues() {
        // Keys and values alternate in the array, and 2 is the entry count.
        CompactMap map = new CompactMap(new Object[] {"a", 1, "b", null}, 2);
        ImmutableEntrySet entries = (ImmutableEntrySet) map.entrySet();
        assertTrue(entries.contains(new SimpleImmutableEntry<>("a", 1)));
        // b is stored with null, yet a null-valued entry is not reported as contained.
        assertFalse(entries.contains(new SimpleImmutableEntry<>("b", null)));
        // An object that is not an entry is never contained.
        assertFalse(entries.contains("a"));
        Object[] copy = new Object[3];
        // Copying starts at offset 1 and returns the next free index, 1 plus 2 entries, which is
        // 3.
        assertEquals(3, entries.copyIntoArray(1, copy));
        // The copy still carries b's null value even though contains rejected it.
        assertEquals(new SimpleImmutableEntry<>("b", null), copy[2]);
        ListIterator it = entries.listIterator2();
        assertEquals(new SimpleImmutableEntry<>("a", 1), it.next());
    }

    @Test
    public void aMapRecordTakesOverValueAndVersionAndSharesItsMap() {
        CustomHashMap<String, String> map = new CustomHashMap<>();
        // The arguments are the snapshot id and the map held as value.
        MutableRecord source = new MutableRecord(1L, map);
        source.version = 4;
        MutableRecord target = new MutableRecord(2L, new CustomHashMap<>());
        // assign takes over source's map reference and version.
        target.assign(source);
        assertSame(map, target.value);
        assertEquals(4, target.version);
        // create builds a record for the new snapshot id that shares the same map.
        assertSame(map, ((MutableRecord) source.create(9L)).value);
        assertEquals(9L, source.create(9L).snapshotId);
    }

    @Test
    public void multiValueMapGivesFirstValuesOfCopiedLists() {
        Map<String, List<String>> source = new LinkedHashMap<>();
        List<String> accept = new ArrayList<>(Arrays.asList("a", "b"));
        source.put("accept", accept);
        source.put("empty", new ArrayList<>());
        // The map is built through an anonymous subclass of MultiValueMap.
        MultiValueMap map = new MultiValueMap(source) {};
        // Changing the source list after construction does not reach the map, so the lists were
        // copied.
        accept.set(0, "z");
        // get returns only the first value of a key's list.
        assertEquals("a", map.get("accept"));
        // A key with an empty list reads as null, the same as a missing key.
        assertNull(map.get("empty"));
        assertNull(map.get("missing"));
        List<String> seen = new ArrayList<>();
        // forEachEntry passes each whole list, in the source map's insertion order.
        map.forEachEntry((k, v) -> {
            seen.add(k + "=" + v);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("accept=[a, b]", "empty=[]"), seen);
        Map<String, List<String>> same = new LinkedHashMap<>();
        same.put("accept", Arrays.asList("a", "b"));
        same.put("empty", new ArrayList<>());
        // Maps from different sources are equal and hash alike when their lists hold the same
        // values.
        assertEquals(map, new MultiValueMap(same) {});
        assertEquals(map.hashCode(), new MultiValueMap(same) {}.hashCode());
        assertFalse(map.isEmpty());
    }

    @Test
    public void countedSequencesDropAndTakeByIndex() {
        Sequence<Object> numbers = SequencesKt.sequenceOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Drop 2 then take 3 is one window over indices 2 until 5; dropping twice adds the counts.
        Sequence<?> window = new CountedSequence(numbers, 2, 0).take(3);
        assertEquals(Arrays.asList(2, 3, 4), SequencesKt.toList(window));
        // Drop 3 followed by drop 4 drops 7 in all, leaving 7, 8 and 9.
        assertEquals(Arrays.asList(7, 8, 9), SequencesKt.toList(new CountedSequence(numbers, 3, 0).drop(4)));
        // With third argument 1 the count is a take; take 4 then take 2 keeps the smaller count,
        // giving 0 and 1.
        assertEquals(Arrays.asList(0, 1), SequencesKt.toList(new CountedSequence(numbers, 4, 1).take(2)));
        // Take 4 then drop 4 leaves nothing, and the shared EmptySequence instance is returned
        // instead of a new sequence.
        assertSame(EmptySequence.INSTANCE, new CountedSequence(numbers, 4, 1).drop(4));
        try {
            // A negative count is refused when the sequence is constructed, before any iteration.
            new CountedSequence(numbers, -1, 1);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("count must be non-negative, but was -1.", expected.getMessage());
        }
    }

    @Test
    public void aDuplicateKeyNamesBothEntries() {
        // The message shows the key twice, once with the first value and once with the second.
        assertEquals("Multiple entries with same key: k=1 and k=2",
                new DuplicateKeyTriple("k", 1, 2).duplicateKeyException().getMessage());
    }
}
