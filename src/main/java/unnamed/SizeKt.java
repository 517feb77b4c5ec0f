/*
 * One static check that throws ArrayIndexOutOfBoundsException naming all three values when a range
 * falls outside a buffer.
 */
package unnamed;

/**
 * Range checks of the buffer code.
 */
public final class SizeKt {
    private SizeKt() {
    }

    /** Throws unless offset and byteCount name a range inside size bytes. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // offset | byteCount is negative if either one is; size - offset < byteCount avoids the
        // overflow that offset + byteCount could hit. Example: size 10, offset 4 and byteCount 7
        // fail because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
