/*
 * Checks small value types one at a time. Covered are equality and hash codes of data holders,
 * ordering of state constants, exact string forms, and rules hidden in helpers: flag mapping,
 * comparison of ints as floats, and objects replaced on deserialization. Each test builds its own
 * values; the only shared state is process-wide, such as the parser holders, the new-instance
 * function and the logger registry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.text.TextPaint;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Value fragments of the library: their equality, order and rules. */
@RunWith(RobolectricTestRunner.class)
public class ValuesTest {
    @Test
    public void httpMethodsCompareByName() {
        // Equality is by method name, so a freshly built "GET" equals the companion constant.
        assertEquals(HttpMethod.Companion.getGET(), new HttpMethod("GET"));
        // VALUES keeps a fixed order with PUT at index 2, and holds seven methods in all.
        assertEquals(new HttpMethod("PUT").hashCode(), HttpMethod.Companion.getVALUES().get(2).hashCode());
        assertNotEquals(HttpMethod.Companion.getPOST(), HttpMethod.Companion.getHEAD());
        assertEquals(7, HttpMethod.Companion.getVALUES().size());
        assertEquals("OPTIONS", HttpMethod.Companion.getOPTIONS().toString());
    }

    @Test
    public void javaVersionIsTheRunningMajorVersion() {
        // MAJOR_VERSION equals the running JVM's feature number, for example 17 on a Java 17
        // runtime.
        assertEquals(Runtime.version().feature(), JavaVersion.MAJOR_VERSION);
    }

    @Test
    public void indexThrowerNamesItsIndex() {
        try {
            // Only the index given to the constructor, 4, appears in the message; the argument
            // passed to invoke does not.
            new IndexOutOfBoundsThrower(4).invoke(1);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("Collection doesn't contain element at index 4.", e.getMessage());
        }
    }

    @Test
    public void lifecycleStatesAreOrdered() {
        // compareTo follows declaration order, so RESUMED sorts above CREATED and DESTROYED below
        // INITIALIZED.
        assertTrue(LifecycleState.RESUMED.compareTo(LifecycleState.CREATED) > 0);
        assertTrue(LifecycleState.DESTROYED.compareTo(LifecycleState.INITIALIZED) < 0);
    }

    @Test
    public void lazyAdapterSkipsOrDelegatesEachDirection() throws Exception {
        Gson gson = new Gson();
        // Going by the assertions, the two booleans after the excluder mean skip reading, then
        // skip writing.
        LazyDelegateTypeAdapter skipsReading = new LazyDelegateTypeAdapter(Excluder.DEFAULT, true, false, gson, TypeToken.get(String.class));
        JsonReader reader = new JsonReader(new StringReader("[\"skipped\", 7]"));
        reader.beginArray();
        // A skipped read consumes "skipped" and returns null, leaving the reader on 7. No delegate
        // is made.
        assertEquals(null, skipsReading.read(reader));
        assertEquals(7, reader.nextInt());
        assertEquals(null, skipsReading.delegate);

        StringWriter written = new StringWriter();
        // Writing is not skipped, so the delegate is looked up only now, on first use, and writes
        // the string unchanged.
        skipsReading.write(new JsonWriter(written), "kept");
        assertEquals("\"kept\"", written.toString());
        assertTrue(skipsReading.delegate != null);

        LazyDelegateTypeAdapter skipsWriting = new LazyDelegateTypeAdapter(Excluder.DEFAULT, false, true, gson, TypeToken.get(String.class));
        StringWriter nulled = new StringWriter();
        JsonWriter writer = new JsonWriter(nulled);
        writer.setSerializeNulls(true);
        // Writing is skipped, so the value comes out as the literal null. The writer was set to
        // serialize nulls first.
        skipsWriting.write(writer, "dropped");
        assertEquals("null", nulled.toString());
        // Reading is not skipped here, so the delegate parses the string.
        assertEquals("read", skipsWriting.read(new JsonReader(new StringReader("\"read\""))));
    }

    @Test
    public void lineToSegmentsAreEqualByTheirEndPoint() {
        assertEquals(new LineToSegment(1f, 2f), new LineToSegment(1f, 2f));
        assertEquals(new LineToSegment(1f, 2f).hashCode(), new LineToSegment(1f, 2f).hashCode());
        // The float fields compare like Float.equals, not like ==. NaN therefore equals NaN, and
        // 0.0 differs from -0.0.
        assertEquals(new LineToSegment(Float.NaN, 0f), new LineToSegment(Float.NaN, 0f));
        assertNotEquals(new LineToSegment(0f, 0f), new LineToSegment(-0f, 0f));
        assertEquals(3, new LineToSegment(1f, 2f).kind);
        assertEquals("LineTo(x=1.0, y=2.0)", new LineToSegment(1f, 2f).toString());
    }

    @Test
    public void textRangePrintsByKindAndMapsFlags() {
        // The second number's meaning depends on the kind: kind 0 prints it as a length after a
        // position, kind 5 as the end after a start.
        assertEquals("TextRange[position = 3, length = 4]", new TextRange(3, 4, 0).toString());
        assertEquals("MutableRange(start=1, end=9)", new TextRange(1, 9, 5).toString());
        // With kind 1, an end of 29 maps to flag 12, while 30 maps to no flag, 0.
        assertEquals(12, new TextRange(0, 29, 1).getCodeFlags());
        assertEquals(0, new TextRange(0, 30, 1).getCodeFlags());
    }

    @Test
    public void tokenResultsCompareTokenTimeAndCode() {
        TokenResult ok = new TokenResult("t", 5L, 1);
        // Equality covers token, expiry time and response code together. Code 1 prints as OK and
        // code 0 prints as null.
        assertEquals(ok, new TokenResult("t", 5L, 1));
        assertEquals(ok.hashCode(), new TokenResult("t", 5L, 1).hashCode());
        assertNotEquals(ok, new TokenResult("t", 5L, 3));
        // Even with both tokens null, codes 0 and 2 keep the results apart.
        assertNotEquals(new TokenResult(null, 5L, 0), new TokenResult(null, 5L, 2));
        assertEquals("TokenResult{token=t, tokenExpirationTimestamp=5, responseCode=OK}", ok.toString());
        assertTrue(new TokenResult(null, 0L, 0).toString().endsWith("responseCode=null}"));
    }

    @Test
    public void timedValuesCompareValueAndDuration() {
        // The duration is in nanoseconds: 1,500,000,000 prints as 1.5s.
        assertEquals(new TimedValue<>("a", 1_500_000_000L), new TimedValue<>("a", 1_500_000_000L));
        assertNotEquals(new TimedValue<>("a", 1L), new TimedValue<>("a", 2L));
        assertEquals("TimedValue(value=a, duration=1.5s)", new TimedValue<>("a", 1_500_000_000L).toString());
    }

    @Test
    public void timestampSplitsOffTheLastDigit() {
        // Splits by 10 with Java's truncating division: -1234 / 10 is -123 and -1234 % 10 is -4.
        // The remainder keeps the dividend's sign.
        Timestamp t = new Timestamp(-1234L, false);
        assertEquals(-123L, t.quotient);
        assertEquals(-4L, t.remainder);
    }

    @Test
    public void styleSpanShiftsBaselineOrSkews() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20f);
        int before = paint.baselineShift;
        // Kind 0 adds ceil(ascent * 0.5) to the baseline shift. Ascent is negative, so the text
        // moves up and ceil rounds toward zero.
        new TextStyleSpan(0.5f, 0).updateDrawState(paint);
        assertEquals(before + (int) Math.ceil(paint.ascent() * 0.5f), paint.baselineShift);
        float skew = paint.getTextSkewX();
        // Kind 1 adds the factor to the skew, and does so for measuring as well as drawing.
        new TextStyleSpan(-0.25f, 1).updateMeasureState(paint);
        assertEquals(skew - 0.25f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void zeroRangeComparesAsFloats() {
        // Both ints become floats before comparing. 16777217 has no exact float and rounds to
        // 16777216, so the first call is true even though the ints differ.
        assertTrue(ZeroFloatRange.lessThanOrEqual(16777217, 16777216));
        assertFalse(ZeroFloatRange.lessThanOrEqual(2, 1));
        assertEquals(new ZeroFloatRange(), new ZeroFloatRange());
        // Every instance is equal to every other and prints as the range 0.0 to 0.0.
        assertEquals("0.0..0.0", new ZeroFloatRange().toString());
    }

    @Test
    public void urisWithFlagCompareBothFields() {
        Uri uri = Uri.parse("content://a/b");
        // Two separately parsed Uris of the same string are equal here, and the flag must match as
        // well.
        assertEquals(new UriWithFlag(uri, true), new UriWithFlag(Uri.parse("content://a/b"), true));
        assertNotEquals(new UriWithFlag(uri, true), new UriWithFlag(uri, false));
    }

    @Test
    public void wrappedExceptionKeepsItsCauseAndNeedsAKind() {
        IllegalStateException cause = new IllegalStateException("x");
        // The first argument is the error kind, kept in errorKind; the cause is passed through.
        WrappedException wrapped = new WrappedException(2, cause);
        assertSame(cause, wrapped.getCause());
        assertEquals(2, wrapped.errorKind);
        try {
            new WrappedException(0, cause);
            fail();
        } catch (NullPointerException expected) {
            // kind 0 is refused
        }
        // UnexpectedTypeException is a ClassCastException, so handlers for that type also catch
        // it.
        assertTrue(new UnexpectedTypeException("t") instanceof ClassCastException);
        // Keeps message and cause, and stores the int code in kind.
        WrappedException2 coded = new WrappedException2("failed", cause, 3);
        assertEquals(3, coded.kind);
        assertSame(cause, coded.getCause());
    }

    @Test
    public void stringHelpersNameTheStoredConstantsAndStrictlyRefuseOthers() {
        // Mode 1 maps to a JSON key and mode 2 to a force-drop name. Any other mode matches no
        // branch and throws NoWhenBranchMatchedException.
        assertEquals("integrity_detect", StringHelpers.dropModeToJsonKey(1));
        assertEquals("MTML_APP_EVENT_PRED", StringHelpers.getForceDropModeValue(2));
        try {
            StringHelpers.dropModeToJsonKey(3);
            fail();
        } catch (kotlin.NoWhenBranchMatchedException expected) {
        }
        assertEquals("NOT_ROAMING", StringHelpers.getConstraintName(4));
        // Returns the four-letter string "null" for 0, not a null reference.
        assertEquals("null", StringHelpers.getPolicyName(0));
        // Consistent with 7 / 2 = 3 by integer division, times 3 = 9, plus 1 = 10.
        assertEquals(10, StringHelpers.divideMultiplyAdd(7, 2, 3, 1));
        // Drops one character from the front and one from the end: "hello" becomes "ell".
        assertEquals("ell", StringHelpers.substringTrimEnd(1, 1, "hello"));
    }

    @Test
    public void serializedRegexComesBackAsARegex() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The serialized holder comes back as a Regex on reading. The case-insensitive flag
            // survives, so "AAB" matches a+b.
            out.writeObject(new SerializedRegex("a+b", Pattern.CASE_INSENSITIVE));
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(back instanceof Regex);
        assertTrue(((Regex) back).matches("AAB"));
    }

    @Test
    public void slotTableKeepsIndexesZeroToNine() {
        SlotTable table = new SlotTable();
        // An empty table returns 65535 as its default.
        assertEquals(65535, table.getValueOrDefault());
        // Only indexes 0 to 9 are stored, so 10 and -1 are ignored. The mask then has just bit 7
        // set, 0x80, and the stored 42 is returned.
        table.put(7, 42);
        table.put(10, 1);
        table.put(-1, 1);
        assertEquals(42, table.getValueOrDefault());
        assertEquals(0x80, table.mask);
    }

    @Test
    public void sizedSetsAndCollectionsAskTheirSubclassForTheSize() {
        SizedSet set = new SizedSet() {
            // size() comes from getSize(), and contains works with only size and iterator
            // supplied.
            @Override public int getSize() { return 3; }
            @Override public Iterator iterator() { return java.util.List.of(1, 2, 3).iterator(); }
        };
        // size() comes from computeSize, not from the constructor's 5. toString lists what the
        // iterator gives.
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
        // getNumber gives each type's wire number: 1 for session start, 0 for unknown.
        assertEquals(1, SessionEventType.SESSION_START.getNumber());
        assertEquals(0, SessionEventType.EVENT_TYPE_UNKNOWN.getNumber());
    }

    /**
     * A named logger whose name is NOP; the test below reads one back after serialization.
     */
    static final class NopLogger extends NopSerializable {
        @Override
        public String getName() {
            return "NOP";
        }
    }

    @Test
    public void pairsPrintEqualEndsOnce() {
        SimplePair same = new SimplePair(new Endpoint("a"), new Endpoint("a"));
        // Equal ends print once. Order still counts for hashCode, so (a, b) and (b, a) hash
        // differently.
        assertEquals("[a]", same.toString());
        SimplePair two = new SimplePair(new Endpoint("a"), new Endpoint("b"));
        assertEquals("[a, b]", two.toString());
        assertEquals(two, new SimplePair(new Endpoint("a"), new Endpoint("b")));
        assertNotEquals(two.hashCode(), new SimplePair(new Endpoint("b"), new Endpoint("a")).hashCode());
    }

    @Test
    public void sharedParsersKeepTheLowerAndTheHigherPosition() {
        // The primary parser's merge keeps the lower position and the secondary's keeps the
        // higher.
        assertEquals(2, ParserHolders.primaryParser.merge(2, 5));
        assertEquals(5, ParserHolders.secondaryParser.merge(2, 5));
    }

    @Test
    public void newInstanceFunctionMakesAFreshPreferenceEachCall() {
        // Every invoke builds a new CharsetPreference, and getName reports the constructor's name.
        Object first = NewInstanceFunction.instance.invoke();
        Object second = NewInstanceFunction.instance.invoke();
        assertTrue(first instanceof CharsetPreference);
        assertNotSame(first, second);
        assertEquals("<init>", NewInstanceFunction.instance.getName());
    }

    @Test
    public void aReadNopLoggerIsTheRegisteredOne() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new NopLogger());
        }
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Deserializing gives back the very logger registered under NOP, not a new copy.
        assertSame(LoggerRegistry.getLogger("NOP"), read);
        assertEquals("NOP", ((NamedLogger) read).getName());
    }

    @Test
    public void resultCallbacksSetTheStateOfTheirKind() {
        int[] state = new int[1];
        // The lambda records the last state the callback sets.
        StatefulComponent owner = s -> state[0] = s;
        // On success, kind 0 sets state 3 and kind 1 sets state 1.
        new ResultCallback(owner, 0).onSuccess(null);
        assertEquals(3, state[0]);
        new ResultCallback(owner, 1).onSuccess(Boolean.TRUE);
        assertEquals(1, state[0]);
    }

    @Test
    public void aSessionHolderRegistersOnlyItsFirstSession() {
        ObserverRegistry registry = new ObserverRegistry();
        // Empty anonymous subclasses give sessions that differ only by identity.
        SessionState first = new SessionState() { };
        SessionHolder holder = new SessionHolder(registry, first);
        // Assigning a later session registers nothing; only the constructor's session ends up in
        // observers.
        holder.session = new SessionState() { };
        assertEquals(List.of(first), registry.observers);
    }

    @Test
    public void resultKeysCompareKindAndModeByIdentity() {
        // Fresh anonymous instances, so the kind and mode can only match by identity.
        ValueKind kind = new ValueKind() { };
        LookupMode mode = new LookupMode() { };
        ResultKey key = new ResultKey(null, kind, mode, true);
        assertEquals(key, new ResultKey(null, kind, mode, true));
        assertEquals(key.hashCode(), new ResultKey(null, kind, mode, true).hashCode());
        assertNotEquals(key, new ResultKey(null, new ValueKind() { }, mode, true));
        // The boolean also takes part in equality.
        assertNotEquals(key, new ResultKey(null, kind, mode, false));
    }

    @Test
    public void aSubstitutionValueComparesItsShownStateToo() {
        // The first text is the original and the second the substitution.
        TextSubstitutionValue value = new TextSubstitutionValue(new AnnotatedText("colour"), new AnnotatedText("color"));
        TextSubstitutionValue same = new TextSubstitutionValue(new AnnotatedText("colour"), new AnnotatedText("color"));
        assertEquals(value, same);
        assertEquals(value.hashCode(), same.hashCode());
        // The showing flag is part of equality, so flipping it on one side breaks it. toString
        // also shows the flag and a layout cache that starts out null.
        same.setShowingSubstitution(true);
        assertNotEquals(value, same);
        assertEquals("TextSubstitutionValue(original=colour, substitution=color, isShowingSubstitution=false, layoutCache=null)", value.toString());
    }
}
