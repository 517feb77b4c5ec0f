package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * URL encoding of parameter names and values, as UTF-8.
 */
public final class UrlCodec {
    private UrlCodec() {
    }

    /**
     * Letters, digits and '-', '.', '_', '~' stay as they are; with spaceToPlus a space becomes
     * '+'; every other byte is percent-encoded.
     */
    public static String encode(String text, boolean spaceToPlus) {
        StringBuilder builder = new StringBuilder();
        CallbackDispatcher encoder = new CallbackDispatcher(0, builder, spaceToPlus);
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            encoder.invoke(Byte.valueOf(b));
        }
        return builder.toString();
    }

    /**
     * Decodes the text's percent escapes as UTF-8. defaults tells which arguments take their
     * default: 1 start (0), 2 end (the text's length), 4 the plus rule (a '+' stays a '+'), 8 the
     * charset (UTF-8); without 4, a '+' is a space.
     */
    public static String decode(int start, int end, int defaults, String text) {
        if ((defaults & 1) != 0) {
            start = 0;
        }
        if ((defaults & 2) != 0) {
            end = text.length();
        }
        boolean plusIsSpace = (defaults & 4) == 0;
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
                    bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                    i += 3;
                }
                builder.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } else {
                builder.append(plusIsSpace && c == '+' ? ' ' : c);
                i++;
            }
        }
        return builder.toString();
    }
}
