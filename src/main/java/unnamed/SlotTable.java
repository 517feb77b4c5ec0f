/*
 * Stores up to 10 ints, and mask records which indexes have been written, with bit n set once
 * index n is stored.
 */
package unnamed;

public final class SlotTable {
    public final int[] data = new int[10];
    public int mask;

    public final int getValueOrDefault() {
        // Bit 7 (0x80) marks slot 7 as set. For example, after put(7, 42) this returns 42, and
        // before any such put it returns 65535.
        if ((this.mask & 0x80) != 0) {
            return this.data[7];
        }
        return 65535;
    }

    public final void put(int index, int value) {
        // An index outside 0..9 is ignored without changing either the mask or the data.
        if (index >= 0) {
            if (index < this.data.length) {
                this.mask |= 1 << index;
                this.data[index] = value;
            }
        }
    }
}
