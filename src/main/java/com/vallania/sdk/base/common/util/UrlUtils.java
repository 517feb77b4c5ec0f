/*
 * Stateless helpers that check downloaded files and URLs and copy a file into a folder. None of
 * them holds state between calls.
 */
package com.vallania.sdk.base.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File and URL checks for downloaded ad files. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A usable download: an existing, non-empty file. */
    public static boolean isValidFile(File file) {
        // A missing path, a folder, or a zero-length file all count as unusable.
        return file != null && file.isFile() && file.length() > 0;
    }

    /** Copies the file into the folder under its own name, replacing an older copy. */
    public static void copyToDirectory(File file, File directory) throws IOException {
        if (!directory.exists()) {
            // Missing parent folders are created as well. A folder that cannot be made surfaces as
            // the IOException thrown by the copy below.
            directory.mkdirs();
        }
        // The target keeps the source's file name. Without REPLACE_EXISTING, an older copy would
        // make Files.copy throw.
        Files.copy(file.toPath(), new File(directory, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Only http and https URLs can be downloaded. */
    public static boolean isUnsupported(String url) {
        if (url == null) {
            return true;
        }
        String lower = url.trim().toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }
}
