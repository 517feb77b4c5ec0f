/*
 * Reads a whole Reader into one string, 8192 chars at a time.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reading whole texts.
 */
public final class TextReaders {
    private TextReaders() {}

    /** Reads the reader to its end and returns all of its text; the reader stays open. */
    public static String readText(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int count;
        // The loop runs until read returns -1. An empty reader gives "", and an IOException from
        // read reaches the caller, discarding the text read so far.
        while ((count = reader.read(buffer)) >= 0) {
            text.append(buffer, 0, count);
        }
        return text.toString();
    }
}
