/*
 * An immutable holder whose fields are set once in the constructor. The hdrStaticInfo array is
 * stored as passed, not copied, so the record and the caller share the same array.
 */
package unnamed;

/**
 * A video's colour information: its colour space, range and transfer (-1 when unknown) and its HDR
 * static info bytes, if any.
 */
public final class ColorInfoRecord {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfoRecord(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
