/*
 * Keeps its own size counter, since a BitSet's length ignores trailing clear bits. toString draws
 * each set bit as X and each clear bit as a dot.
 */
package unnamed;

import java.util.BitSet;

/**
 * A growing run of bits, written most significant bit first.
 */
public final class BitSink {
    private final BitSet bits = new BitSet();
    private int size;

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        for (int left = numBits - 1; left >= 0; left--) {
            // The bits are taken from the top down. For example, appendBits(5, 4) adds 0101.
            bits.set(size++, ((value >> left) & 1) == 1);
        }
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            out.append(bits.get(i) ? 'X' : '.');
        }
        return out.toString();
    }
}
