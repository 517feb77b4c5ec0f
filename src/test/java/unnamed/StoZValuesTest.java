package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Value fragments of SwitchFunction to ZIndexModifier: their rules. */
@RunWith(RobolectricTestRunner.class)
public class StoZValuesTest {
    @Test
    public void textRangePrintsByKindAndMapsFlags() {
        assertEquals("TextRange[position = 3, length = 4]", new TextRange(3, 4, 0).toString());
        assertEquals("MutableRange(start=1, end=9)", new TextRange(1, 9, 5).toString());
        assertEquals(12, new TextRange(0, 29, 1).getCodeFlags());
        assertEquals(0, new TextRange(0, 30, 1).getCodeFlags());
    }

    @Test
    public void tokenResultsCompareTokenTimeAndCode() {
        TokenResult ok = new TokenResult("t", 5L, 1);
        assertEquals(ok, new TokenResult("t", 5L, 1));
        assertEquals(ok.hashCode(), new TokenResult("t", 5L, 1).hashCode());
        assertNotEquals(ok, new TokenResult("t", 5L, 3));
        assertNotEquals(new TokenResult(null, 5L, 0), new TokenResult(null, 5L, 2));
        assertEquals("TokenResult{token=t, tokenExpirationTimestamp=5, responseCode=OK}", ok.toString());
        assertTrue(new TokenResult(null, 0L, 0).toString().endsWith("responseCode=null}"));
    }

    @Test
    public void timedValuesCompareValueAndDuration() {
        assertEquals(new TimedValue<>("a", 1_500_000_000L), new TimedValue<>("a", 1_500_000_000L));
        assertNotEquals(new TimedValue<>("a", 1L), new TimedValue<>("a", 2L));
        assertEquals("TimedValue(value=a, duration=1.5s)", new TimedValue<>("a", 1_500_000_000L).toString());
    }

    @Test
    public void timestampSplitsOffTheLastDigit() {
        Timestamp t = new Timestamp(-1234L, false);
        assertEquals(-123L, t.quotient);
        assertEquals(-4L, t.remainder);
    }

    @Test
    public void styleSpanShiftsBaselineOrSkews() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20f);
        int before = paint.baselineShift;
        new TextStyleSpan(0.5f, 0).updateDrawState(paint);
        assertEquals(before + (int) Math.ceil(paint.ascent() * 0.5f), paint.baselineShift);
        float skew = paint.getTextSkewX();
        new TextStyleSpan(-0.25f, 1).updateMeasureState(paint);
        assertEquals(skew - 0.25f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void zeroRangeComparesAsFloats() {
        assertTrue(ZeroFloatRange.lessThanOrEqual(16777217, 16777216));
        assertFalse(ZeroFloatRange.lessThanOrEqual(2, 1));
        assertEquals(new ZeroFloatRange(), new ZeroFloatRange());
        assertEquals("0.0..0.0", new ZeroFloatRange().toString());
    }

    @Test
    public void urisWithFlagCompareBothFields() {
        Uri uri = Uri.parse("content://a/b");
        assertEquals(new UriWithFlag(uri, true), new UriWithFlag(Uri.parse("content://a/b"), true));
        assertNotEquals(new UriWithFlag(uri, true), new UriWithFlag(uri, false));
    }

    @Test
    public void wrappedExceptionKeepsItsCauseAndNeedsAKind() {
        IllegalStateException cause = new IllegalStateException("x");
        WrappedException wrapped = new WrappedException(2, cause);
        assertSame(cause, wrapped.getCause());
        assertEquals(2, wrapped.errorKind);
        try {
            new WrappedException(0, cause);
            fail();
        } catch (NullPointerException expected) {
            // kind 0 is refused
        }
        assertTrue(new UnexpectedTypeException("t") instanceof ClassCastException);
        WrappedException2 coded = new WrappedException2("failed", cause, 3);
        assertEquals(3, coded.kind);
        assertSame(cause, coded.getCause());
    }

    @Test
    public void stringHelpersNameTheStoredConstantsAndStrictlyRefuseOthers() {
        assertEquals("integrity_detect", StringHelpers.dropModeToJsonKey(1));
        assertEquals("MTML_APP_EVENT_PRED", StringHelpers.getForceDropModeValue(2));
        try {
            StringHelpers.dropModeToJsonKey(3);
            fail();
        } catch (kotlin.NoWhenBranchMatchedException expected) {
        }
        assertEquals("NOT_ROAMING", StringHelpers.getConstraintName(4));
        assertEquals("null", StringHelpers.getPolicyName(0));
        assertEquals(10, StringHelpers.divideMultiplyAdd(7, 2, 3, 1));
        assertEquals("ell", StringHelpers.substringTrimEnd(1, 1, "hello"));
    }
}
