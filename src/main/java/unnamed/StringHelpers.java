package unnamed;

import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdListener;
import com.ironsource.mediationsdk.logger.IronLog;

/**
 * Utility class containing string operations and helper methods.
 */
public abstract class StringHelpers {

    /**
     * Returns the display name of a layout state value.
     *
     * @param policyType the state value (1-5)
     * @return the corresponding state name, or "null" for unknown values
     */
    public static String getPolicyName(int policyType) {
        // Unknown values, including 0, yield the literal text "null", not a null reference, so
        // callers can always concatenate the result.
        switch (policyType) {
            case 5:
                return "Idle";
            case 4:
                return "LookaheadLayingOut";
            case 3:
                return "LayingOut";
            case 2:
                return "LookaheadMeasuring";
            case 1:
                return "Measuring";
            default:
                return "null";
        }
    }

    /**
     * Returns the name of a network type value.
     *
     * @param constraintType the network type value (1-6)
     * @return the corresponding network type name, or "null" for unknown values
     */
    public static String getConstraintName(int constraintType) {
        switch (constraintType) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * Returns the lowercase key for the given task value.
     *
     * @param dropMode the task value, converted to its ordinal before matching
     * @return the corresponding key
     */
    public static final String dropModeToJsonKey(int dropMode) {
        // Matching happens on the ordinal from EnumHelpers, not the raw argument, so case 0 and
        // case 1 refer to ordinal positions.
        switch (EnumHelpers.ordinalOf(dropMode)) {
            default:
                // Any ordinal other than 0 or 1 is reported through ErrorReporter.onUnexpectedCase(),
                // which throws; the null after it is never returned.
                ErrorReporter.onUnexpectedCase();
                return null;
            case 1:
                return "app_event_pred";
            case 0:
                return "integrity_detect";
        }
    }

    /**
     * Returns the uppercase model name for the given task value.
     *
     * @param dropMode the task value, converted to its ordinal before matching
     * @return the corresponding model name
     */
    public static final String getForceDropModeValue(int dropMode) {
        // Uses the same ordinal mapping as dropModeToJsonKey, so the two methods must list the
        // same ordinals in the same order.
        switch (EnumHelpers.ordinalOf(dropMode)) {
            default:
                ErrorReporter.onUnexpectedCase();
                return null;
            case 1:
                return "MTML_APP_EVENT_PRED";
            case 0:
                return "MTML_INTEGRITY_DETECT";
        }
    }

    /**
     * Converts density-independent pixels (dp) to actual pixels based on screen density.
     *
     * @param dp the value in dp to convert
     * @return the value in pixels
     */
    public static int dpToPx(float dp) {
        com.mbridge.msdk.foundation.controller.c d = com.mbridge.msdk.foundation.controller.c.n();
        return com.mbridge.msdk.foundation.tools.v0.a(d.d(), dp);
    }

    /**
     * Computes (value / divisor) * multiplier + add.
     *
     * @param value the input value
     * @param divisor the divisor
     * @param multiplier the multiplier
     * @param add the value to add
     * @return the computed result
     */
    public static int divideMultiplyAdd(int value, int divisor, int multiplier, int add) {
        // Integer division truncates before the multiply, so (7 / 2) * 3 + 1 gives 10, not 11.5; a
        // zero divisor throws ArithmeticException.
        return multiplier * (value / divisor) + add;
    }

    /**
     * Creates a report builder for the given message and returns the built report.
     */
    public static com.mbridge.msdk.foundation.same.report.l buildReport(String message) {
        com.mbridge.msdk.foundation.same.report.l.b builder = new com.mbridge.msdk.foundation.same.report.l.b(message);
        return builder.a();
    }

    /**
     * Concatenates two strings with a character separator between them.
     */
    public static String concatenateWithSeparator(char separator, String prefix, String suffix) {
        // The char is appended as a character, not as its numeric code, because the string operand
        // comes first: ('-', "a", "b") gives "a-b".
        return prefix + separator + suffix;
    }

    /**
     * Returns the part of the string from beginIndex up to its end minus endTrimLength characters.
     */
    public static String substringTrimEnd(int endTrimLength, int beginIndex, String str) {
        // endTrimLength counts from the end: ("hello", begin 1, trim 1) gives "ell". Throws when
        // beginIndex is past length minus endTrimLength.
        return str.substring(beginIndex, str.length() - endTrimLength);
    }

    /**
     * Appends a long value and a string to a StringBuilder, returning the resulting string.
     */
    public static String appendLongsAndString(long a, String str, StringBuilder sb) {
        // The builder is changed in place, and the caller's builder keeps the appended text after
        // the call.
        sb.append(a);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the string followed by the object's string form.
     */
    public static String appendToToString(Object obj, String str) {
        // A null obj appends the text "null"; a null str makes the StringBuilder constructor
        // throw.
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * Creates "prefix" + intValue + "suffix" string.
     */
    public static String prepareConstructor(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Creates "prefix" + intValue + "middle" + intValue + "suffix" string.
     */
    public static String prepareConstructor2(String prefix, int value1, String middle, int value2, String suffix) {
        return new StringBuilder(prefix).append(value1).append(middle).append(value2).append(suffix).toString();
    }

    /**
     * Concatenates two strings and appends an int value.
     */
    public static String concatWithExtraAtEnd(String firstWithSuffix, String second, int value) {
        return firstWithSuffix + second + value;
    }

    /**
     * Appends two strings to a StringBuilder and then appends a third string.
     */
    public static String appendWithPrefix(String a, String b, StringBuilder sb, String c) {
        // The append order is a, b, c, whatever the parameter order is; the builder is changed in
        // place.
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Appends a string and a character to a StringBuilder, returning the resulting string.
     */
    public static String appendStringAndChar(StringBuilder sb, String str, char ch) {
        sb.append(str);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Appends the message of a Throwable to a StringBuilder.
     */
    public static String appendExceptionMessage(Throwable th, StringBuilder sb) {
        // A Throwable with no message appends the text "null".
        sb.append(th.getMessage());
        return sb.toString();
    }

    /**
     * Creates a StringBuilder with prefix + int + suffix.
     */
    public static StringBuilder createPrefixedSuffixedStringBuilder(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * Creates a StringBuilder with prefix + long + suffix.
     */
    public static StringBuilder createPrefixedLongSuffixedStringBuilder(long number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * Creates a StringBuilder with "prefix" + number1 + "middle" + number2 + "suffix".
     */
    public static StringBuilder createStringBuilderWithMiddle(String prefix, int number1, String middle, int number2, String suffix) {
        return new StringBuilder(prefix).append(number1).append(middle).append(number2).append(suffix);
    }

    /**
     * Appends str1 + number1 + str2 + number2 to a StringBuilder.
     */
    public static void appendStrNumStrNum(int number1, int number2, String str1, String str2, StringBuilder sb) {
        // The order is str1, number1, str2, number2, whatever the parameter order is. The builder
        // is changed in place and nothing is returned.
        sb.append(str1);
        sb.append(number1);
        sb.append(str2);
        sb.append(number2);
    }

    /**
     * Logs prefix + number under the given tag.
     */
    public static void logWarningWithNumber(int number, String prefix, String tag) {
        StringBuilder sb = new StringBuilder(prefix).append(number);
        LogHelper.log(tag, sb.toString());
    }

    /**
     * Adds a layout rule whose anchor id is the hashCode of the substring starting at paramIndex.
     */
    public static void addRuleFromSubstringHash(String str, int paramIndex, RelativeLayout.LayoutParams params, int paramInt) {
        // The anchor id is the String hashCode of the substring, so it matches a view only if that
        // view's id was set from the same substring's hashCode. A paramIndex past the length
        // throws.
        String substring = str.substring(paramIndex);
        int hash = substring.hashCode();
        // paramInt is the rule verb passed to addRule, and the hash is used as the anchor id.
        params.addRule(paramInt, hash);
    }

    /**
     * Concatenates two strings and reports the result under the given tag.
     */
    public static void concatAndWarning(String str1, String str2, String tag) {
        StringBuilder sb = new StringBuilder(str1);
        sb.append(str2);
        String message = sb.toString();
        Diagnostics.report(tag, message);
    }

    /**
     * Appends a MaxAdListener to the StringBuilder and logs the result under the given tag.
     */
    public static void logAdListenerVerbose(StringBuilder sb, MaxAdListener listener, com.applovin.impl.sdk.p sdk, String tag) {
        // The listener is appended through its toString, and a null listener appends "null".
        sb.append(listener);
        String message = sb.toString();
        sdk.a(tag, message);
    }

    /**
     * Appends two strings to a StringBuilder and logs as verbose.
     */
    public static void appendTwoAndLogVerbose(StringBuilder sb, String a, String b, IronLog logger) {
        sb.append(a);
        sb.append(b);
        String message = sb.toString();
        logger.verbose(message);
    }

    /**
     * Computes: divisor - ((addend + multiplier1) * multiplier2)
     */
    public static int computePositionInSpace(int addend, int multiplier1, int multiplier2, int divisor) {
        // The addition comes first, then the multiply, then the subtraction: (2, 3, 4, 50) gives
        // 50 - 20 = 30. Large values can overflow int silently.
        return divisor - ((addend + multiplier1) * multiplier2);
    }

    /**
     * Concatenates two strings and logs the result under the given tag.
     */
    public static void concatNewlineAndWarning(String str1, String str2, String tag) {
        // No newline is inserted between the two strings; they are joined directly.
        StringBuilder sb = new StringBuilder(str1);
        sb.append(str2);
        String message = sb.toString();
        LogHelper.log(tag, message);
    }
}
