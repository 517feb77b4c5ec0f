package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;

/** Value fragments of GuardedForwardingSource to MetadataRenderer: their rules. */
public class GtoMValuesTest {
    @Test
    public void httpMethodsCompareByName() {
        assertEquals(HttpMethod.Companion.getGET(), new HttpMethod("GET"));
        assertEquals(new HttpMethod("PUT").hashCode(), HttpMethod.Companion.getVALUES().get(2).hashCode());
        assertNotEquals(HttpMethod.Companion.getPOST(), HttpMethod.Companion.getHEAD());
        assertEquals(7, HttpMethod.Companion.getVALUES().size());
        assertEquals("OPTIONS", HttpMethod.Companion.getOPTIONS().toString());
    }

    @Test
    public void javaVersionIsTheRunningMajorVersion() {
        assertEquals(Runtime.version().feature(), JavaVersion.MAJOR_VERSION);
    }

    @Test
    public void indexThrowerNamesItsIndex() {
        try {
            new IndexOutOfBoundsThrower(4).invoke(1);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("Collection doesn't contain element at index 4.", e.getMessage());
        }
    }

    @Test
    public void lifecycleStatesAreOrdered() {
        assertTrue(LifecycleState.RESUMED.compareTo(LifecycleState.CREATED) > 0);
        assertTrue(LifecycleState.DESTROYED.compareTo(LifecycleState.INITIALIZED) < 0);
    }

    @Test
    public void lazyAdapterSkipsOrDelegatesEachDirection() throws Exception {
        Gson gson = new Gson();
        LazyDelegateTypeAdapter skipsReading = new LazyDelegateTypeAdapter(Excluder.DEFAULT, true, false, gson, TypeToken.get(String.class));
        JsonReader reader = new JsonReader(new StringReader("[\"skipped\", 7]"));
        reader.beginArray();
        assertEquals(null, skipsReading.read(reader));
        assertEquals(7, reader.nextInt());
        assertEquals(null, skipsReading.delegate);

        StringWriter written = new StringWriter();
        skipsReading.write(new JsonWriter(written), "kept");
        assertEquals("\"kept\"", written.toString());
        assertTrue(skipsReading.delegate != null);

        LazyDelegateTypeAdapter skipsWriting = new LazyDelegateTypeAdapter(Excluder.DEFAULT, false, true, gson, TypeToken.get(String.class));
        StringWriter nulled = new StringWriter();
        JsonWriter writer = new JsonWriter(nulled);
        writer.setSerializeNulls(true);
        skipsWriting.write(writer, "dropped");
        assertEquals("null", nulled.toString());
        assertEquals("read", skipsWriting.read(new JsonReader(new StringReader("\"read\""))));
    }

    @Test
    public void lineToSegmentsAreEqualByTheirEndPoint() {
        assertEquals(new LineToSegment(1f, 2f), new LineToSegment(1f, 2f));
        assertEquals(new LineToSegment(1f, 2f).hashCode(), new LineToSegment(1f, 2f).hashCode());
        assertEquals(new LineToSegment(Float.NaN, 0f), new LineToSegment(Float.NaN, 0f));
        assertNotEquals(new LineToSegment(0f, 0f), new LineToSegment(-0f, 0f));
        assertEquals(3, new LineToSegment(1f, 2f).kind);
        assertEquals("LineTo(x=1.0, y=2.0)", new LineToSegment(1f, 2f).toString());
    }
}
