/*
 * Pulls the program clock reference out of one packet after checking, in order, that the bytes
 * fit, the PID matches and an adaptation field with the clock flag is present; any failed check
 * gives TIME_UNSET.
 */
package unnamed;

/**
 * Reads the clock reference of an MPEG transport stream packet (188 bytes from the sync byte).
 */
public final class SyncAlignmentHelper {
    /**
     * One above Long.MIN_VALUE, well outside any 33-bit clock value.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    private SyncAlignmentHelper() {
    }

    /**
     * The 33-bit program clock reference base (90 kHz) of the packet that starts at
     * startOfPacket, when the packet belongs to the stream pid and its adaptation field carries
     * one; else TIME_UNSET.
     */
    public static long readTimestamp(ByteArrayReader buffer, int startOfPacket, int pid) {
        byte[] data = buffer.data;
        // The header, the adaptation field's length and flags, and the six clock bytes.
        if (startOfPacket + 11 > buffer.limit) {
            return TIME_UNSET;
        }
        // The PID is 13 bits: the low five of byte 1 and all of byte 2; bytes 0x41 0x00 give 256.
        int packetPid = ((data[startOfPacket + 1] & 0x1F) << 8) | (data[startOfPacket + 2] & 0xFF);
        if (packetPid != pid) {
            return TIME_UNSET;
        }
        boolean hasAdaptationField = (data[startOfPacket + 3] & 0x20) != 0;
        if (!hasAdaptationField) {
            return TIME_UNSET;
        }
        int adaptationFieldLength = data[startOfPacket + 4] & 0xFF;
        // The seven bytes are the flags byte plus the six clock bytes.
        if (adaptationFieldLength < 7) {
            return TIME_UNSET;
        }
        boolean hasPcr = (data[startOfPacket + 5] & 0x10) != 0;
        if (!hasPcr) {
            return TIME_UNSET;
        }
        int at = startOfPacket + 6;
        // Bytes 00 00 00 01 80 give (1 << 1) | 1 = 3; the last byte's low seven bits are not part
        // of the base.
        return ((data[at] & 0xFFL) << 25)
                | ((data[at + 1] & 0xFFL) << 17)
                | ((data[at + 2] & 0xFFL) << 9)
                | ((data[at + 3] & 0xFFL) << 1)
                | ((data[at + 4] & 0xFFL) >> 7);
    }
}
