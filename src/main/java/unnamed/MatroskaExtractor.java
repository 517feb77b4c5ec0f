package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.util.LongArray;

/**
 * The state of a Matroska (EBML) extractor that its element handler reads and sets: the track
 * entry being read and the tracks by number, the cue points, the seek entry, the timecode scale
 * and cluster time, and the block being read (its state, track, lacing sizes, time and flags).
 * Timecodes are in units of timecodeScale nanoseconds.
 */
public final class MatroskaExtractor {
    public final ParsableBuffer varintReader = new ParsableBuffer(8);
    public final ParsableBuffer scratch = new ParsableBuffer(4);
    public final ParsableBuffer seekEntryIdBytes = new ParsableBuffer(4);
    public final ParsableBuffer blockAdditionalData = new ParsableBuffer();
    public final SparseArray<MatroskaTrack> tracks = new SparseArray<>();

    /** The track entry being read; null outside a track entry. */
    public MatroskaTrack currentTrack;
    /** Null outside the cues. */
    public LongArray cueTimesUs;
    /** Null outside the cues. */
    public LongArray cueClusterPositions;
    public boolean seenClusterPositionForCuePoint;

    public int seekEntryId;
    public long seekEntryPosition;
    public long segmentContentPosition;
    public long timecodeScale;
    public long clusterTimecodeUs;

    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockSampleIndex;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    /** Throws unless a track entry is being read: the element id belongs in one. */
    public void assertInTrackEntry(int id) throws MediaParseException {
        if (currentTrack == null) {
            throw MediaParseException.create(null, "Element " + id + " must be in a TrackEntry");
        }
    }

    /** Throws unless the cues are being read: the element id belongs in them. */
    public void assertInCues(int id) throws MediaParseException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw MediaParseException.create(null, "Element " + id + " must be in a Cues");
        }
    }

    /** A timecode in timecodeScale nanoseconds, in microseconds. */
    public long scaleTimecodeToUs(long timecode) {
        return timecode * timecodeScale / 1000L;
    }

    /**
     * Makes scratch hold the block's first length bytes, reading from the input only those it
     * does not hold yet.
     */
    public void readScratch(ExtractorInput input, int length) {
        if (scratch.limit >= length) {
            return;
        }
        if (scratch.data.length < length) {
            byte[] data = new byte[Math.max(scratch.data.length * 2, length)];
            System.arraycopy(scratch.data, 0, data, 0, scratch.limit);
            scratch.reset(data, scratch.limit);
        }
        input.readFully(scratch.data, scratch.limit, length - scratch.limit);
        scratch.limit = length;
    }

    /** Writes size bytes of the input to the track's output as sample data; returns how many. */
    public int writeSampleData(ExtractorInput input, MatroskaTrack track, int size, boolean isBlockGroup) {
        int written = 0;
        while (written < size) {
            written += track.output.sampleData(input, size - written, false);
        }
        return written;
    }

    /** Commits a written sample to the track's output with its time, flags, size and encryption. */
    public void commitSampleToOutput(MatroskaTrack track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }
}
