/*
 * Loads the whole file into memory at once and decodes it as UTF-8, replacing malformed byte
 * sequences.
 */
package com.lormetix.adn.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {
    /** The file's text; a file that cannot be read throws. */
    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
