/*
 * hasFlag needs every requested bit. With flags 5, hasFlag(4) is true but hasFlag(6) is false.
 * clear resets flags and waitingForKeys but leaves timeUs as it was.
 */
package unnamed;

/**
 * A buffer that one sample is read into: its flags (4 the end of the stream), its time and
 * whether it waits for decryption keys.
 */
public class SampleBuffer {
    public int flags;
    public long timeUs;
    public boolean waitingForKeys;

    /** Whether every bit of flag is set in the buffer's flags. */
    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /** Empties the buffer for the next sample: no flags, not waiting for keys. */
    public void clear() {
        flags = 0;
        waitingForKeys = false;
    }
}
