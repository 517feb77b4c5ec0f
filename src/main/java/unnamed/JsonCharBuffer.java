package unnamed;

import java.util.Arrays;

/**
 * The chars of JSON text being written: array holds them (a char[]), size counts those written.
 */
public final class JsonCharBuffer {
    public Object array = new char[0];
    public int size;

    public void append(String text) {
        int length = text.length();
        ensureTotalCapacity(this.size, length);
        text.getChars(0, length, (char[]) this.array, this.size);
        this.size += length;
    }

    /**
     * Grows the array, at least doubling it, so that additional chars fit after oldSize; returns
     * oldSize.
     */
    public int ensureTotalCapacity(int oldSize, int additional) {
        int newSize = oldSize + additional;
        char[] chars = (char[]) this.array;
        if (chars.length <= newSize) {
            this.array = Arrays.copyOf(chars, Math.max(newSize, oldSize * 2));
        }
        return oldSize;
    }

    @Override
    public String toString() {
        return new String((char[]) this.array, 0, this.size);
    }
}
