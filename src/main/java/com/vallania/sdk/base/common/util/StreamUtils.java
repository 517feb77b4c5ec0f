/*
 * Drains a stream into memory and decodes it once as UTF-8.
 */
package com.vallania.sdk.base.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a whole stream as UTF-8 text and closes it. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readToString(InputStream in) throws IOException {
        // try-with-resources closes the caller's stream even when a read throws, so the caller
        // must not reuse it afterwards.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two 8192-byte reads still decodes correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
