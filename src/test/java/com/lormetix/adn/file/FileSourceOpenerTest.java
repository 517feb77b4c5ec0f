/*
 * Checks that FileSourceOpener gives a fresh readable source on every open call, each reading the
 * whole file from byte zero under the name given at construction, and that opening a path with no
 * file throws FileNotFoundException.
 */
package com.lormetix.adn.file;

import static org.junit.Assert.assertEquals;

import com.lormetix.adn.storage.ReadableSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileSourceOpenerTest {
    /**
     * JUnit creates this folder before each test and removes it after, so the file written below
     * exists only for that test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachOpenReadsTheFileFromItsStart() throws Exception {
        File file = folder.newFile("ad.srt");
        Files.write(file.toPath(), "cue".getBytes(StandardCharsets.UTF_8));
        SourceOpener opener = new FileSourceOpener(file, "subtitles");
        byte[] buffer = new byte[8];
        // The loop runs twice, and the second round must again read 3 bytes, so each open starts
        // at byte zero rather than where the last source stopped.
        for (int i = 0; i < 2; i++) {
            try (ReadableSource source = opener.open()) {
                assertEquals("subtitles", source.getName());
                // The 8-byte buffer is larger than the 3-byte file, so one read returns all of it
                // and the next read returns -1.
                assertEquals(3, source.read(buffer, 0, buffer.length));
                assertEquals(-1, source.read(buffer, 0, buffer.length));
            }
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void aMissingFileFailsToOpen() throws Exception {
        new FileSourceOpener(new File(folder.getRoot(), "gone"), "gone").open();
    }
}
