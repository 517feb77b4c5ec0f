/*
 * Opens the same file as a new FileSource on every call. open is synchronized, so concurrent calls
 * create sources one at a time. fileName is public and not final, so it can change between calls.
 */
package com.lormetix.adn.file;

import com.lormetix.adn.storage.FileSource;
import com.lormetix.adn.storage.ReadableSource;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSourceOpener implements SourceOpener {
    public String fileName;
    public final File file;

    public FileSourceOpener(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }

    @Override // com.lormetix.adn.file.SourceOpener
    public synchronized ReadableSource open() throws FileNotFoundException {
        return new FileSource(this.file, this.fileName);
    }
}
