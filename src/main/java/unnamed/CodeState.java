/*
 * Immutable cost state for choosing how to encode a symbol sequence. Each append method returns a
 * new CodeState whose stream links a new segment in front of the old one, so earlier states stay
 * valid and share their tails. A state records the current mode, the length of an open byte run
 * and the total bits spent so far. Callers extend states with appendDistance, appendMatch or
 * appendSymbol, close a run with flushRun, and use canFitAfter to drop a state that another one
 * already beats.
 */
package unnamed;

public final class CodeState {
    /**
     * Starting point: empty stream, mode 0, no open run and zero bits.
     */
    public static final CodeState EMPTY = new CodeState(BitSegment.EMPTY, 0, 0, 0);
    public final int bitCount;
    public final int state;
    public final int runLength;
    public final BitSegment stream;


    public CodeState(final BitSegment stream, final int state, final int runLength, final int bitCount) {
        this.stream = stream;
        this.state = state;
        this.runLength = runLength;
        this.bitCount = bitCount;
    }

    public final CodeState appendDistance(int i, final int n) {
        int bitCount = this.bitCount;
        BitSegment stream = this.stream;
        int state = this.state;
        if (i != state) {
            // Table entries pack a bit length in the high 16 bits and a value in the low 16, so an
            // entry of (5 << 16) | 29 would append 29 in 5 bits.
            final int n2 = ModeTables.LATCH_TABLE[state][i];
            int n3 = n2 >> 16;
            // Throws NullPointerException at once if the stream is null.
            stream.getClass();
            stream = new ValueSegment(stream, n2 & 0xFFFF, n3);
            bitCount += n3;
        }

        int n4;
        // The value n is written in 4 bits when the target mode is 2 and in 5 bits otherwise, and
        // the new state stays in the target mode.
        if (i == 2) {
            n4 = 4;
        } else {
            n4 = 5;
        }

        stream.getClass();
        final ValueSegment segment = new ValueSegment(stream, n, n4);
        return new CodeState(segment, i, 0, bitCount + n4);
    }

    public final CodeState appendMatch(final int n, final int n2) {
        final int state = this.state;
        int n3;
        if (state == 2) {
            n3 = 4;
        } else {
            n3 = 5;
        }

        // The shift code is written at the current mode's width and the value n2 always in 5 bits;
        // the mode is not changed, so the shift covers only this one value.
        final int n4 = ModeTables.SHIFT_TABLE[state][n];
        BitSegment stream = this.stream;
        stream.getClass();
        final ValueSegment segment = new ValueSegment(stream, n4, n3);
        final ValueSegment valueSegment = new ValueSegment(segment, n2, 5);
        return new CodeState(valueSegment, state, 0, n3 + this.bitCount + 5);
    }

    public final CodeState appendSymbol(final int n) {
        BitSegment segment = this.stream;
        int state = this.state;
        int bitCount = this.bitCount;
        // From mode 4 or 2 the state first latches to mode 0 with LATCH_TABLE[state][0] and pays
        // that latch's bit length before the byte is counted.
        if (state == 4 || state == 2) {
            final int i = ModeTables.LATCH_TABLE[state][0];
            int n2 = i >> 16;
            state = 0;
            segment.getClass();
            segment = new ValueSegment(segment, i & 0xFFFF, n2);
            bitCount += n2;
        }
        final int runLength = this.runLength;
        final byte b = 8;
        final byte b2 = 18;
        final byte b3 = 9;
        byte b4;
        // Cost of this byte: 18 bits when the run is empty or holds 31 bytes, 9 bits at 62 bytes,
        // and 8 bits otherwise; a new run of three bytes costs 18 + 8 + 8 = 34 bits.
        if (runLength != 0 && runLength != 31) {
            if (runLength != 62) {
                b4 = b;
            } else {
                b4 = b3;
            }
        } else {
            b4 = b2;
        }
        final CodeState codeState = new CodeState(segment, state, runLength + 1, bitCount + b4);
        // At 2078 bytes the run is closed at once, with n + 1 as its end, so the next byte opens a
        // new run and pays 18 bits again.
        if (codeState.runLength == 2078) {
            return codeState.flushRun(n + 1);
        }
        return codeState;
    }

    /**
     * Closes the open run that ends just before index n; with n = 10 and runLength 3 the segment
     * covers positions 7 to 9.
     */
    public final CodeState flushRun(final int n) {
        if (this.runLength == 0) {
            return this;
        }
        final BitSegment stream = this.stream;
        stream.getClass();
        // bitCount stays the same because each byte was already charged when appendSymbol counted
        // it.
        return new CodeState(new ByteRangeSegment(stream, n - this.runLength, this.runLength), this.state, 0, this.bitCount);
    }

    public final boolean canFitAfter(final CodeState codeState) {
        int bitCount = this.bitCount;
        final int n = ModeTables.LATCH_TABLE[this.state][codeState.state];
        final int i = n >> 16;
        bitCount += i;
        // Ten extra bits are charged when the other state has an open run and this one has none or
        // a longer one.
        if (codeState.runLength > 0 && (this.runLength == 0 || this.runLength > codeState.runLength)) {
            bitCount += 10;
        }
        // True when this state, after latching to the other's mode, spends no more bits than the
        // other, so the other adds nothing.
        return bitCount <= codeState.bitCount;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[this.state], this.bitCount, this.runLength);
    }
}
