package unnamed;

import java.util.List;

/*
 * Depending on kind, this is either a forwarding input/output shifted by an offset,
 * a single cue entry, or a bit set of 64-bit words chained through delegate.
 */
public final class ChunkedBitSetInput implements SeekableSource, Timeline, ReadableInput, ExtractorOutput, TrackableOutput {
    public final int kind;
    public Object delegate;
    public long bits;

    /**
     * Kind 3 reports the Timeline's positions minus offset j. The Timeline must already be at or
     * past j.
     */
    public ChunkedBitSetInput(Timeline timeline, long j) {
        this.kind = 3;
        this.delegate = timeline;
        Preconditions.check(timeline.getPosition() >= j);
        this.bits = j;
    }

    @Override
    public final int readAt(int i, byte[] bArr, int i2) {
        int i3 = this.kind;
        // Every kind other than 3 treats delegate as a ReadableInput.
        return i3 != 3 ? ((ReadableInput) this.delegate).readAt(i, bArr, i2) : ((Timeline) this.delegate).readAt(i, bArr, i2);
    }

    @Override
    public final void advancePeekPosition(int i) {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).advancePeekPosition(i);
                return;
            default:
                ((ReadableInput) this.delegate).advancePeekPosition(i);
                return;
        }
    }

    @Override
    public final void bindSeekMap(SeekMapListener seekMapListener) {
        ((ExtractorOutput) this.delegate).bindSeekMap(new SeekMapWrapper(this, seekMapListener));
    }

    @Override
    public final void bindChunkSeekMap(SeekMapSink trackWrapper) {
        ((TrackableOutput) this.delegate).bindChunkSeekMap(new TrackWrapper(this, trackWrapper, trackWrapper));
    }

    @Override
    public final void endTracks() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            // Kind 5 treats delegate as an ExtractorOutput. Every other kind treats it as a
            // TrackableOutput.
            case 5:
                ((ExtractorOutput) obj).endTracks();
                return;
            default:
                ((TrackableOutput) obj).endTracks();
                return;
        }
    }

    /**
     * Zeroes every word in the chain but keeps the chained words.
     */
    public final void clearAll() {
        this.bits = 0L;
        ChunkedBitSetInput bitSetChild = (ChunkedBitSetInput) this.delegate;
        if (bitSetChild != null) {
            bitSetChild.clearAll();
        }
    }

    /**
     * Bits past the end of the chain already read as clear, so no word is created here.
     */
    public final void clearBit(int i) {
        if (i < 64) {
            this.bits &= ~(1L << i);
            return;
        }
        ChunkedBitSetInput child = (ChunkedBitSetInput) this.delegate;
        if (child != null) {
            child.clearBit(i - 64);
        }
    }

    /**
     * Counts set bits at indices below i across the chain. For example, bits 0b1011 and i = 2 mask
     * to 0b11, giving 2.
     */
    public final int countBitsBelow(int i) {
        ChunkedBitSetInput bitSetChild = (ChunkedBitSetInput) this.delegate;
        if (bitSetChild == null) {
            long j = this.bits;
            if (i >= 64) {
                return Long.bitCount(j);
            }
            // Here i is below 64, so the mask keeps exactly the lowest i bits.
            long j2 = (1L << i) - 1;
            return Long.bitCount(j & j2);
        }
        if (i < 64) {
            long j3 = (1L << i) - 1;
            return Long.bitCount(this.bits & j3);
        }
        int countBitsBelow = bitSetChild.countBitsBelow(i - 64);
        long j4 = this.bits;
        return Long.bitCount(j4) + countBitsBelow;
    }

    /**
     * Adds the next 64-bit word only if it is missing, as kind 0 with all bits clear.
     */
    public final void ensureChild() {
        if (((ChunkedBitSetInput) this.delegate) == null) {
            this.delegate = new ChunkedBitSetInput();
        }
    }

    @Override
    public final List getCues(long j) {
        // The cue list applies from start time bits onward. Earlier times get the empty list.
        if (j >= this.bits) {
            return (BufferFactory) this.delegate;
        }
        ListCursor cursor = BufferFactory.EMPTY_CURSOR;
        return RegularList.EMPTY;
    }

    @Override
    public final long getEventTime(int i) {
        boolean z;
        if (i == 0) {
            z = true;
        } else {
            z = false;
        }
        // There is only one event, so index 0 is the only valid index.
        Preconditions.check(z);
        return this.bits;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final long getLength() {
        long length;
        long j;
        switch (this.kind) {
            case 3:
                length = ((Timeline) this.delegate).getLength();
                j = this.bits;
                break;
            default:
                length = ((ReadableInput) this.delegate).getLength();
                j = this.bits;
                break;
        }
        // Sizes are relative to the offset. For example, a length of 1000 with offset 200 gives
        // 800.
        return length - j;
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        // Returns 0 while the single event lies after j, and -1 once j has reached it.
        return this.bits > j ? 0 : -1;
    }

    @Override
    public final long getPeekPosition() {
        long peekPosition;
        long j;
        switch (this.kind) {
            case 3:
                peekPosition = ((Timeline) this.delegate).getPeekPosition();
                j = this.bits;
                break;
            default:
                peekPosition = ((ReadableInput) this.delegate).getPeekPosition();
                j = this.bits;
                break;
        }
        return peekPosition - j;
    }

    @Override
    public final long getPosition() {
        long position;
        long j;
        switch (this.kind) {
            case 3:
                position = ((Timeline) this.delegate).getPosition();
                j = this.bits;
                break;
            default:
                position = ((ReadableInput) this.delegate).getPosition();
                j = this.bits;
                break;
        }
        return position - j;
    }

    public final boolean getBit(int i) {
        if (i < 64) {
            return (this.bits & (1L << i)) != 0;
        }
        // Reading past the chain creates the missing words, so a high index grows the chain.
        ensureChild();
        return ((ChunkedBitSetInput) this.delegate).getBit(i - 64);
    }

    public final void insertBit(int i, boolean z) {
        if (i >= 64) {
            ensureChild();
            ((ChunkedBitSetInput) this.delegate).insertBit(i - 64, z);
            return;
        }
        long j = this.bits;
        // The top bit is saved here, because the shift below discards it.
        boolean z2 = (Long.MIN_VALUE & j) != 0;
        long j2 = (1L << i) - 1;
        // Bits at and above i move up one place. For example, 0b1011 with i = 1 becomes 0b10101,
        // and bit 1 is then set or cleared.
        this.bits = (j & j2) | ((j & (~j2)) << 1);
        if (z) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // The bit shifted out of the top of this word moves into the next word.
        if (z2 || ((ChunkedBitSetInput) this.delegate) != null) {
            ensureChild();
            ((ChunkedBitSetInput) this.delegate).insertBit(0, z2);
        }
    }

    public final boolean removeBit(int i) {
        if (i >= 64) {
            ensureChild();
            return ((ChunkedBitSetInput) this.delegate).removeBit(i - 64);
        }
        long j = 1L << i;
        long j2 = this.bits;
        boolean z = (j2 & j) != 0;
        this.bits = j2 & (~j);
        long j3 = j - 1;
        // The removed bit is cleared first, so rotating it down to bit 63 leaves 0 there. For
        // example, removing index 2 from 0b1101 gives 0b101.
        this.bits = (this.bits & j3) | Long.rotateRight((~j3) & this.bits, 1);
        // The lowest bit of the next word moves into the top of this word.
        ChunkedBitSetInput bitSetChild = (ChunkedBitSetInput) this.delegate;
        if (bitSetChild != null) {
            if (bitSetChild.getBit(0)) {
                setBit(63);
            }
            ((ChunkedBitSetInput) this.delegate).removeBit(0);
        }
        return z;
    }

    public final void setBit(int i) {
        if (i < 64) {
            this.bits |= 1L << i;
        } else {
            ensureChild();
            ((ChunkedBitSetInput) this.delegate).setBit(i - 64);
        }
    }

    @Override
    public final boolean peekFully(byte[] bArr, int i, int i2, boolean z) {
        switch (this.kind) {
            case 3:
                return ((Timeline) this.delegate).peekFully(bArr, i, i2, z);
            default:
                return ((ReadableInput) this.delegate).peekFully(bArr, i, i2, z);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        int i3 = this.kind;
        return i3 != 3 ? ((ReadableInput) this.delegate).read(bArr, i, i2) : ((Timeline) this.delegate).read(bArr, i, i2);
    }

    @Override
    public final boolean readFully(byte[] bArr, int i, int i2, boolean z) {
        switch (this.kind) {
            case 3:
                return ((Timeline) this.delegate).readFully(bArr, i, i2, z);
            default:
                return ((ReadableInput) this.delegate).readFully(bArr, i, i2, z);
        }
    }

    @Override
    public final void resetPeekPosition() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 3:
                ((Timeline) obj).resetPeekPosition();
                return;
            default:
                ((ReadableInput) obj).resetPeekPosition();
                return;
        }
    }

    @Override
    public final int skip(int i) {
        int i2 = this.kind;
        Object obj = this.delegate;
        switch (i2) {
            case 3:
                return ((Timeline) obj).skip(i);
            default:
                return ((ReadableInput) obj).skip(i);
        }
    }

    @Override
    public final void skipFully(int i) {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).skipFully(i);
                return;
            default:
                ((ReadableInput) this.delegate).skipFully(i);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 prints higher words first, joined by "xx". toBinaryString drops each
                // word's leading zeros.
                if (((ChunkedBitSetInput) this.delegate) == null) {
                    return Long.toBinaryString(this.bits);
                }
                return ((ChunkedBitSetInput) this.delegate).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    @Override
    public final TrackOutputB track(int i, int i2) {
        return ((TrackableOutput) this.delegate).track(i, i2);
    }

    @Override
    public final TrackOutput track_2(int i, int i2) {
        return ((ExtractorOutput) this.delegate).track_2(i, i2);
    }

    @Override
    public final void peekFully(byte[] bArr, int i, int i2) {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).peekFully(bArr, i, i2);
                return;
            default:
                ((ReadableInput) this.delegate).peekFully(bArr, i, i2);
                return;
        }
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).readFully(bArr, i, i2);
                return;
            default:
                ((ReadableInput) this.delegate).readFully(bArr, i, i2);
                return;
        }
    }

    /**
     * Sets kind, bits and delegate as given, with no checks.
     */
    public ChunkedBitSetInput(int i, long j, Object obj) {
        this.kind = i;
        this.bits = j;
        this.delegate = obj;
    }

    public ChunkedBitSetInput(ReadableInput readableInput, long j) {
        this.kind = 4;
        this.delegate = readableInput;
        // The same rule as the Timeline constructor: the input must already be at or past the
        // offset.
        Assertions.checkArgument(readableInput.getPosition() >= j);
        this.bits = j;
    }

    public ChunkedBitSetInput(DataSource2 dataSource2) {
        this.kind = 2;
        // A null source throws NullPointerException here.
        dataSource2.getClass();
        this.delegate = dataSource2;
        this.bits = 262144L;
    }

    /**
     * Kind 0, a single clear word with no next word.
     */
    public ChunkedBitSetInput() {
        this.kind = 0;
        this.bits = 0L;
    }
}
