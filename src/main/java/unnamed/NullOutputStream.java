/*
 * Output stream that discards everything written. Array writes still reject a null array, and the
 * ranged write also rejects an off..off+len range outside the array.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(final byte[] b) {
        b.getClass();
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) {
        b.getClass();
        CrashShieldHandler.checkPositionIndexes(off, len + off, b.length);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(final int n) {
    }
}
