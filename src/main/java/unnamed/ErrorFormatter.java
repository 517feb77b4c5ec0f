/*
 * Turns a throwable's printed stack trace, causes included, into a string.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats a throwable as text: its stack trace as printed.
 */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String format(Throwable throwable) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        throwable.printStackTrace(writer);
        // Flushes so that all of the text reaches the StringWriter before it is read.
        writer.flush();
        return text.toString();
    }
}
