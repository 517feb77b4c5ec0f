/*
 * Produces a ReadableSource on demand, throwing FileNotFoundException when it cannot.
 */
package com.lormetix.adn.file;

import com.lormetix.adn.storage.ReadableSource;

import java.io.FileNotFoundException;

public interface SourceOpener {
    ReadableSource open() throws FileNotFoundException;
}
