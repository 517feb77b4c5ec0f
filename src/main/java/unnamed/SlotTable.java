package unnamed;

/**
 * Up to ten int values, with bit i of mask set once index i has been written.
 */
public final class SlotTable {
    public final int[] data = new int[10];
    public int mask;

    public final int getValueOrDefault() {
        // Bit 7 (0x80) marks index 7 as set; otherwise 65535 is returned.
        if ((this.mask & 0x80) != 0) {
            return this.data[7];
        }
        return 65535;
    }

    public final void put(int i, int i2) {
        // Indexes outside 0..9 are ignored silently.
        if (i >= 0) {
            int[] iArr = this.data;
            if (i < iArr.length) {
                this.mask |= 1 << i;
                iArr[i] = i2;
            }
        }
    }
}
