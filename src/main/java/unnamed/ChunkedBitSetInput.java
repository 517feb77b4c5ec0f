/*
 * Packs several unrelated roles into one class, chosen by the kind each constructor sets, and most
 * interface methods either switch on kind or simply cast delegate to the interface they need. As a
 * wrapped input, reads, peeks and skips pass straight through, while position, peek position and
 * length come back reduced by the offset held in bits. As a bit set, the first 64 bits live in
 * bits and higher indices recurse into a child instance held in delegate, so insert and remove
 * ripple one carry bit along the chain. The bit methods assume delegate is null or another
 * instance, as the no-argument constructor leaves it.
 */
package unnamed;

import java.util.List;

/*
 * Depending on kind, this is either a forwarding input/output shifted by an offset,
 * a single cue entry, or a bit set of 64-bit words chained through delegate.
 */
public final class ChunkedBitSetInput implements SeekableSource, Timeline, ReadableInput, ExtractorOutput, TrackableOutput {
    /**
     * Role selector: the constructors shown set 0 for the bit set, 2, 3 for a Timeline and 4 for a
     * ReadableInput; switches single out 3 (or 5 in endTracks) and send every other value to the
     * default branch.
     */
    public final int kind;
    /**
     * Next 64-bit word of the bit set (null ends the chain), otherwise the wrapped input or
     * output, or the cue list returned by getCues.
     */
    public Object delegate;
    /**
     * Offset subtracted from positions, the cue's single event time, or one word of the bit set
     * where index i is the bit 1L << i.
     */
    public long bits;

    /**
     * Kind 3 reports the Timeline's positions minus offset. The Timeline must already be at or
     * past offset.
     */
    public ChunkedBitSetInput(Timeline timeline, long offset) {
        this.kind = 3;
        this.delegate = timeline;
        // Checked here because getPosition reports the Timeline's position minus this offset.
        Preconditions.check(timeline.getPosition() >= offset);
        this.bits = offset;
    }

    @Override
    public final int readAt(int i, byte[] bArr, int i2) {
        // Only kind 3 reads through the Timeline; every other kind treats delegate as a
        // ReadableInput.
        return this.kind != 3 ? ((ReadableInput) this.delegate).readAt(i, bArr, i2) : ((Timeline) this.delegate).readAt(i, bArr, i2);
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
        // Only kind 5 treats delegate as an ExtractorOutput here; all other kinds, including 3,
        // cast it to TrackableOutput.
        switch (this.kind) {
            case 5:
                ((ExtractorOutput) this.delegate).endTracks();
                return;
            default:
                ((TrackableOutput) this.delegate).endTracks();
                return;
        }
    }

    /**
     * Zeroes this word and, recursively, every child word, but keeps the chain of child instances
     * in place.
     */
    public final void clearAll() {
        this.bits = 0L;
        ChunkedBitSetInput bitSetChild = (ChunkedBitSetInput) this.delegate;
        if (bitSetChild != null) {
            bitSetChild.clearAll();
        }
    }

    public final void clearBit(int i) {
        // Indices below 64 live in this word; larger ones recurse with i - 64, and when no child
        // exists that bit is already clear, so nothing is created.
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
     * Counts set bits with index below i across the chain, e.g. bits 0b1011 and i = 2 give the
     * mask 0b11 and return 2; with no child and i of 64 or more the whole word counts.
     */
    public final int countBitsBelow(int i) {
        ChunkedBitSetInput bitSetChild = (ChunkedBitSetInput) this.delegate;
        if (bitSetChild == null) {
            long word = this.bits;
            if (i >= 64) {
                return Long.bitCount(word);
            }
            long lowMask = (1L << i) - 1;
            return Long.bitCount(word & lowMask);
        }
        if (i < 64) {
            long lowMask = (1L << i) - 1;
            return Long.bitCount(this.bits & lowMask);
        }
        // The full lower word contributes all its set bits, then the child counts the remainder
        // with i - 64.
        int countBitsBelow = bitSetChild.countBitsBelow(i - 64);
        return Long.bitCount(this.bits) + countBitsBelow;
    }

    /**
     * Creates an empty kind-0 child so recursion past index 63 always has a word to work on.
     */
    public final void ensureChild() {
        if (((ChunkedBitSetInput) this.delegate) == null) {
            this.delegate = new ChunkedBitSetInput();
        }
    }

    @Override
    public final List getCues(long j) {
        // The cue list is active from its start time in bits onward, e.g. bits 5 returns the list
        // for j = 5 or later and an empty list for j = 4.
        if (j >= this.bits) {
            return (BufferFactory) this.delegate;
        }
        return RegularList.EMPTY;
    }

    @Override
    public final long getEventTime(int i) {
        // Only index 0 is valid because this cue exposes exactly one event time.
        Preconditions.check(i == 0);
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
        // Length and both positions are shifted by the same offset, so a delegate length of 100
        // with offset 30 reports 70.
        return length - j;
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        // Index 0 while the single event time still lies after j, -1 once j has reached it.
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
        // Reading past the first word creates any missing children, so a high-index query
        // lengthens the chain with zero words.
        ensureChild();
        return ((ChunkedBitSetInput) this.delegate).getBit(i - 64);
    }

    public final void insertBit(int i, boolean value) {
        if (i >= 64) {
            ensureChild();
            ((ChunkedBitSetInput) this.delegate).insertBit(i - 64, value);
            return;
        }
        long word = this.bits;
        // Bit 63 is pushed out by the insert and must become bit 0 of the next word.
        boolean carry = (Long.MIN_VALUE & word) != 0;
        long lowMask = (1L << i) - 1;
        // Bits below i stay put and bits from i upward move up one place, freeing slot i; e.g.
        // 0b101 with i = 1 becomes 0b1001, then setting bit 1 gives 0b1011.
        this.bits = (word & lowMask) | ((word & (~lowMask)) << 1);
        if (value) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // The bit shifted out of the top of this word moves into the next word.
        if (carry || ((ChunkedBitSetInput) this.delegate) != null) {
            ensureChild();
            ((ChunkedBitSetInput) this.delegate).insertBit(0, carry);
        }
    }

    public final boolean removeBit(int i) {
        if (i >= 64) {
            ensureChild();
            return ((ChunkedBitSetInput) this.delegate).removeBit(i - 64);
        }
        long bitMask = 1L << i;
        long word = this.bits;
        // Whether bit i was set is the return value.
        boolean removed = (word & bitMask) != 0;
        // Clearing bit i first matters: rotating the upper part right by one then moves that zero
        // to position 63 instead of wrapping a stale 1 around.
        this.bits = word & (~bitMask);
        long lowMask = bitMask - 1;
        // Example: 0b1011 with i = 1 clears to 0b1001, rotates 0b1000 to 0b100 and ORs the kept
        // 0b1, giving 0b101.
        this.bits = (this.bits & lowMask) | Long.rotateRight((~lowMask) & this.bits, 1);
        // The lowest bit of the next word moves into the top of this word.
        ChunkedBitSetInput bitSetChild = (ChunkedBitSetInput) this.delegate;
        // Bit 63 is set only when the child's bit 0 is set, since the rotation already left it
        // zero; the child then drops its own bit 0 and shifts down in turn.
        if (bitSetChild != null) {
            if (bitSetChild.getBit(0)) {
                setBit(63);
            }
            ((ChunkedBitSetInput) this.delegate).removeBit(0);
        }
        return removed;
    }

    public final void setBit(int i) {
        // Like getBit, an index of 64 or more creates any missing children before setting the bit.
        if (i < 64) {
            this.bits |= 1L << i;
        } else {
            ensureChild();
            ((ChunkedBitSetInput) this.delegate).setBit(i - 64);
        }
    }

    @Override
    public final boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        switch (this.kind) {
            case 3:
                return ((Timeline) this.delegate).peekFully(buffer, offset, length, allowEndOfInput);
            default:
                return ((ReadableInput) this.delegate).peekFully(buffer, offset, length, allowEndOfInput);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        return this.kind != 3 ? ((ReadableInput) this.delegate).read(buffer, offset, length)
                : ((Timeline) this.delegate).read(buffer, offset, length);
    }

    @Override
    public final boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        switch (this.kind) {
            case 3:
                return ((Timeline) this.delegate).readFully(buffer, offset, length, allowEndOfInput);
            default:
                return ((ReadableInput) this.delegate).readFully(buffer, offset, length, allowEndOfInput);
        }
    }

    @Override
    public final void resetPeekPosition() {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).resetPeekPosition();
                return;
            default:
                ((ReadableInput) this.delegate).resetPeekPosition();
                return;
        }
    }

    @Override
    public final int skip(int i) {
        switch (this.kind) {
            case 3:
                return ((Timeline) this.delegate).skip(i);
            default:
                return ((ReadableInput) this.delegate).skip(i);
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
                // Prints the highest word first, each child before its parent, separated by xx;
                // Long.toBinaryString drops each word's leading zeros.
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
    public final void peekFully(byte[] buffer, int offset, int length) {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).peekFully(buffer, offset, length);
                return;
            default:
                ((ReadableInput) this.delegate).peekFully(buffer, offset, length);
                return;
        }
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) {
        switch (this.kind) {
            case 3:
                ((Timeline) this.delegate).readFully(buffer, offset, length);
                return;
            default:
                ((ReadableInput) this.delegate).readFully(buffer, offset, length);
                return;
        }
    }

    /**
     * Sets all three fields as given with no checks; among the constructors shown it is the only
     * way to get a kind other than 0, 2, 3 or 4.
     */
    public ChunkedBitSetInput(int kind, long bits, Object delegate) {
        this.kind = kind;
        this.bits = bits;
        this.delegate = delegate;
    }

    public ChunkedBitSetInput(ReadableInput readableInput, long offset) {
        this.kind = 4;
        this.delegate = readableInput;
        // Same rule as the kind 3 constructor: the ReadableInput must already be at or past
        // offset, since positions are reported minus it.
        Assertions.checkArgument(readableInput.getPosition() >= offset);
        this.bits = offset;
    }

    public ChunkedBitSetInput(DataSource2 dataSource2) {
        this.kind = 2;
        // getClass on a null source throws NullPointerException, rejecting null before it is
        // stored.
        dataSource2.getClass();
        this.delegate = dataSource2;
        this.bits = 262144L;
    }

    public ChunkedBitSetInput() {
        this.kind = 0;
        // Starts with an empty first word and no child; children appear only when an index of 64
        // or more is written or read.
        this.bits = 0L;
    }
}
