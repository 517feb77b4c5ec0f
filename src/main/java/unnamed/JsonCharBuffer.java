/*
 * Gathers chars in a growable array: append makes room and then copies the string in at the end,
 * and toString returns only the written part.
 */
package unnamed;

import java.util.Arrays;

/**
 * The chars of JSON text being written: array holds them, size counts those written.
 */
public final class JsonCharBuffer {
    public char[] array = new char[0];
    public int size;

    public void append(String text) {
        int length = text.length();
        ensureTotalCapacity(this.size, length);
        text.getChars(0, length, this.array, this.size);
        this.size += length;
    }

    /**
     * Grows the array, at least doubling it, so that additional chars fit after oldSize.
     */
    public void ensureTotalCapacity(int oldSize, int additional) {
        int newSize = oldSize + additional;
        char[] chars = this.array;
        // Growth also happens when the length only equals newSize. For example, 20 chars plus 5
        // into a length of 24 gives 24 <= 25, so the array grows to max(25, 40) = 40; an empty
        // buffer grows to exactly what is asked.
        if (chars.length <= newSize) {
            this.array = Arrays.copyOf(chars, Math.max(newSize, oldSize * 2));
        }
    }

    @Override
    public String toString() {
        return new String(this.array, 0, this.size);
    }
}
