// Stands in for part of the video player library that the SDK bundles in shrunk form (names as shrunk): the WAV extractor (reads the duration from the header).
package com.vallania.sdk.video.guava;

import java.io.File;
import java.io.RandomAccessFile;

public final class oq implements za {
    @Override
    public boolean a(byte[] head) {
        return head.length >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'A' && head[10] == 'V' && head[11] == 'E';
    }

    /** data bytes / byte rate: the byte rate is at 28, the data chunk follows the fmt chunk. */
    @Override
    public long b(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Byte rate read at fixed offset 28 assumes fmt is the first chunk; the library finds
            // that chunk by id.
            in.seek(28);
            long byteRate = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
            long offset = 12;
            while (offset + 8 <= in.length()) {
                in.seek(offset);
                byte[] id = new byte[4];
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                if (id[0] == 'd' && id[1] == 'a' && id[2] == 't' && id[3] == 'a') {
                    return byteRate == 0 ? -1L : size * 1000L / byteRate;
                }
                offset += 8 + size;
            }
        } catch (Exception ignored) {
            // a broken header gives no duration
        }
        return -1L;
    }
}
