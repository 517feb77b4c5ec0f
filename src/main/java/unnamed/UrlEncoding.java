/*
 * Percent-encoding helpers that work on UTF-8 bytes. encode turns the text into bytes and feeds
 * each one to a CallbackDispatcher that writes into a shared builder. decode walks the characters,
 * collecting consecutive %XX escapes into one byte buffer before turning them back into text. The
 * two sets are public lookups of the bytes that are left unescaped.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The bytes that URL encoding keeps as they are, the percent form of every other byte, and the
 * encoding and decoding of URL parameter names and values.
 */
public final class UrlEncoding {
    /** Letters and digits. */
    public static final Set<Byte> ALLOWED_BYTES;
    /** The unreserved marks beside letters and digits: '-', '.', '_' and '~'. */
    public static final Set<Byte> EXTRA_ALLOWED_BYTES;

    static {
        // The sets are built mutable here and then wrapped as unmodifiable, so callers cannot
        // change them.
        Set<Byte> alphabet = new HashSet<>();
        for (char c = 'a'; c <= 'z'; c++) {
            // Every char added is ASCII, so the cast to byte keeps its value.
            alphabet.add((byte) c);
        }
        for (char c = 'A'; c <= 'Z'; c++) {
            alphabet.add((byte) c);
        }
        for (char c = '0'; c <= '9'; c++) {
            alphabet.add((byte) c);
        }
        ALLOWED_BYTES = Collections.unmodifiableSet(alphabet);
        Set<Byte> marks = new HashSet<>();
        for (char c : new char[] {'-', '.', '_', '~'}) {
            marks.add((byte) c);
        }
        EXTRA_ALLOWED_BYTES = Collections.unmodifiableSet(marks);
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private UrlEncoding() {
    }

    /** '%' and the byte's two upper-case hex digits, e.g. 0x2F gives "%2F". */
    public static String percentEncode(byte b) {
        // Masking removes the sign extension of negative bytes: 0xE9 (-23) gives "%E9" instead of
        // an out-of-range index.
        return new String(new char[] {'%', HEX_DIGITS[(b >> 4) & 0xF], HEX_DIGITS[b & 0xF]});
    }

    /**
     * Letters, digits and '-', '.', '_', '~' stay as they are; with spaceToPlus a space becomes
     * '+'; every other byte is percent-encoded.
     */
    public static String encode(String text, boolean spaceToPlus) {
        StringBuilder builder = new StringBuilder();
        // The dispatcher appends to builder as it goes, so the result is read from builder after
        // the loop.
        CallbackDispatcher encoder = new CallbackDispatcher(0, builder, spaceToPlus);
        // Encoding works on UTF-8 bytes, so é becomes two escapes, %C3%A9.
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            encoder.invoke(Byte.valueOf(b));
        }
        return builder.toString();
    }

    /**
     * Decodes the text's percent escapes as UTF-8. defaults tells which arguments take their
     * default: 1 start (0), 2 end (the text's length); bit 4 set keeps '+', without it a '+' is a
     * space; other bits unread.
     */
    public static String decode(int start, int end, int defaults, String text) {
        // With defaults 11 (1|2|8), the call uses start 0 and end text.length(), and '+' still
        // becomes a space because bit 4 is clear.
        if ((defaults & 1) != 0) {
            start = 0;
        }
        if ((defaults & 2) != 0) {
            end = text.length();
        }
        boolean plusIsSpace = (defaults & 4) == 0;
        // The decoded text is never longer than the input span, so end - start is enough capacity.
        // An end before start makes this throw.
        StringBuilder builder = new StringBuilder(end - start);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = start;
        while (i < end) {
            char c = text.charAt(i);
            if (c == '%') {
                // A run of escapes is collected first, so a character of several bytes decodes
                // whole.
                bytes.reset();
                while (i < end && text.charAt(i) == '%') {
                    // Each '%' must be followed by two hex digits. A short tail throws
                    // StringIndexOutOfBoundsException, and non-hex digits throw
                    // NumberFormatException.
                    bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                    i += 3;
                }
                // For example, %C3%A9 collects the bytes C3 A9 and decodes to é; decoded one at a
                // time, they would give two replacement characters.
                builder.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } else {
                // Any other character, including one made of several bytes, is copied unchanged.
                builder.append(plusIsSpace && c == '+' ? ' ' : c);
                i++;
            }
        }
        return builder.toString();
    }
}
