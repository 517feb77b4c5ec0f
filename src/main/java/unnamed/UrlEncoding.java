package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The bytes that URL encoding keeps as they are, and the percent form of every other byte.
 */
public final class UrlEncoding {
    /** Letters and digits. */
    public static final Set<Byte> ALLOWED_BYTES;
    /** The unreserved marks beside letters and digits: '-', '.', '_' and '~'. */
    public static final Set<Byte> EXTRA_ALLOWED_BYTES;

    static {
        Set<Byte> alphabet = new HashSet<>();
        for (char c = 'a'; c <= 'z'; c++) {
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
        return new String(new char[] {'%', HEX_DIGITS[(b >> 4) & 0xF], HEX_DIGITS[b & 0xF]});
    }
}
