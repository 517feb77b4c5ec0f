/*
 * Declares a single read call plus the status codes it reports; the flags argument is passed
 * through with no meaning defined here.
 */
package com.lormetix.adn.player;

import com.lormetix.adn.decoder.InputBuffer;

/**
 * A track's samples in order: readData fills the holder's format (-5), a sample (-4) or nothing
 * yet (-3).
 */
public interface SampleStream {
    int RESULT_NOTHING_READ = -3;
    int RESULT_BUFFER_READ = -4;
    int RESULT_FORMAT_READ = -5;

    int readData(FormatHolder formatHolder, InputBuffer buffer, int flags);
}
