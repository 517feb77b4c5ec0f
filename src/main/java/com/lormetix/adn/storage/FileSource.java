/*
 * Opens the file read-only in the constructor and keeps that handle until close, so a missing file
 * fails at once with FileNotFoundException. Each read advances the handle's position, while length
 * reports the whole file size whatever the position.
 */
package com.lormetix.adn.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file opened for reading under a name of its own.
 */
public class FileSource implements ReadableSource {
    public final String name;
    public final RandomAccessFile file;

    public FileSource(File file, String name) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return file.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
