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
}
