/*
 * Backs an LRU file cache with an append-only journal. The constructor creates the directory and
 * opens a journal writer. trimToSize deletes the eldest files and appends a REMOVE line for each
 * one. rebuildJournal rewrites the journal as CLEAN lines through a temporary file and then
 * reopens the writer. appendJournal is the single path for new journal lines, and size must equal
 * the sum of the lengths in entries, because trimToSize decides how much to evict from it.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of files in one directory, bounded to maxSize bytes. entries holds each key's file
 * length in the order of use, so the least recently used entry is first and goes first when the
 * cache is over its size. A journal file records the operations (CLEAN key length, REMOVE key);
 * redundantOpCount counts the lines that a rebuild of the journal would drop. A failed journal
 * write sets hasErrors instead of failing the cache.
 */
public final class DiskCache {
    public final File directory;
    public final File journalFile;
    public final long maxSize;
    /**
     * Access order (the true flag) moves an entry to the end whenever it is read or written, so
     * iteration starts at the least recently used entry.
     */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public int redundantOpCount;
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    /** Set once a journal write fails; that writer drops later writes (a rebuilt journal gets a new one). */
    public boolean hasErrors;
    public BufferingSink journalWriter;

    /** Opens an empty cache in directory: its journal is appended to from here on. */
    public DiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.maxSize = maxSize;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("failed to create directory " + directory);
        }
        this.journalWriter = newJournalWriter();
        this.initialized = true;
    }

    /** Opens the cache in the cache directory; the storage and the clean-up dispatcher are not used. */
    public DiskCache(long maxSize, CacheDirectory directory, CacheStorage storage, kotlinx.coroutines.CoroutineDispatcher cleanupDispatcher) throws IOException {
        this(directory.file, maxSize);
    }

    /** Removes the least recently used entries, their files included, until the cache fits maxSize. */
    public void trimToSize() throws IOException {
        // For example, with maxSize 100, size 130 and entries a=50 then b=80, a's file is deleted
        // and size becomes 80. The loop then stops with b kept.
        while (size > maxSize) {
            Iterator<Map.Entry<String, Long>> eldest = entries.entrySet().iterator();
            Map.Entry<String, Long> entry = eldest.next();
            File file = new File(directory, entry.getKey());
            // A file that is already gone counts as removed. A failed delete throws before size or
            // entries change, so the entry stays.
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.getValue();
            eldest.remove();
            redundantOpCount++;
            appendJournal("REMOVE " + entry.getKey());
        }
        // Reached only when the loop finishes; a thrown failure leaves the flag as it was.
        trimFailed = false;
    }

    /**
     * Writes a journal of the current entries only, in their order, to a new file that then
     * replaces the journal; the writer appends to the new journal and no line is redundant.
     */
    public void rebuildJournal() throws IOException {
        // Closed first so that its buffered lines reach the old journal before that file is
        // replaced.
        if (journalWriter != null) {
            journalWriter.close();
        }
        File tmp = new File(directory, "journal.tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                writer.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        }
        // && binds tighter than ||. A journal that exists but cannot be deleted throws before any
        // rename is tried, and a failed rename also throws.
        if (journalFile.exists() && !journalFile.delete() || !tmp.renameTo(journalFile)) {
            throw new IOException("failed to replace " + journalFile);
        }
        journalWriter = newJournalWriter();
        redundantOpCount = 0;
        rebuildFailed = false;
    }

    private BufferingSink newJournalWriter() throws IOException {
        // Each write is buffered first, then passes through ErrorHandlingSink with the callback
        // bound to this cache, then reaches a FileSink that appends to the journal.
        return new BufferingSink(new ErrorHandlingSink(new FileSink(journalFile), new SwitchCallback(this, 6), 1));
    }

    private void appendJournal(String line) {
        byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
        SegmentBuffer buffer = new SegmentBuffer();
        int offset = 0;
        while (offset < bytes.length) {
            BufferSegment tail = buffer.writableSegment(1);
            // The count is capped at the room left in the tail segment, so a line longer than that
            // spreads over several segments.
            int count = Math.min(bytes.length - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(bytes, offset, tail.data, tail.limit, count);
            tail.limit += count;
            buffer.size += count;
            offset += count;
        }
        journalWriter.write(buffer, buffer.size);
        // Flushed once per line, so each operation reaches the file before the method returns.
        journalWriter.flush();
    }

    /** Appends the bytes written to it to a file. */
    private static final class FileSink implements DataSink {
        private final FileOutputStream out;

        FileSink(File file) throws IOException {
            // Opened in append mode, so existing journal lines are kept and new ones go after
            // them.
            this.out = new FileOutputStream(file, true);
        }

        @Override
        public void write(SegmentBuffer source, long byteCount) {
            try {
                while (byteCount > 0) {
                    BufferSegment head = source.head;
                    // Bounded by the head segment's unread bytes; skip then consumes those bytes
                    // from source.
                    int count = (int) Math.min(byteCount, head.limit - head.pos);
                    out.write(head.data, head.pos, count);
                    source.skip(count);
                    byteCount -= count;
                }
            } catch (IOException e) {
                throw FileSink.<RuntimeException>rethrow(e);
            }
        }

        @Override
        public void flush() {
            try {
                out.flush();
            } catch (IOException e) {
                throw FileSink.<RuntimeException>rethrow(e);
            }
        }

        @Override
        public void close() {
            try {
                out.close();
            } catch (IOException e) {
                throw FileSink.<RuntimeException>rethrow(e);
            }
        }

        @Override
        public IoTimeout timeout() {
            return IoTimeout.NONE;
        }

        // Throws the I/O failure undeclared, as the other sinks do.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is erased, so the original IOException is thrown as it is. The
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
