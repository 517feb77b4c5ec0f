// Stands in for Compose's SlotWriter (Compose is not served): the groups of the slot table in one array with a
// gap at gapStart, gapLength long, where inserts go; the cursors (current group and slot, their ends, the
// parent) and the count of open inserts.
package unnamed;

public final class SlotBuffer {
    public int[] groups;
    public int gapStart;
    public int gapLength;
    public int insertCount;
    public int currentGroup;
    public int currentGroupEnd;
    public int currentSlot;
    public int currentSlotEnd;
    public int parent;
    /** The current group's auxiliary data, as an operation last set it. */
    public Object auxData;

    /** groups holds the table's groups; the gap's entries hold nothing. */
    public SlotBuffer(int[] groups, int gapStart, int gapLength) {
        this.groups = groups;
        this.gapStart = gapStart;
        this.gapLength = gapLength;
    }

    /** Sets the current group's auxiliary data. */
    public void accept(Object value) {
        this.auxData = value;
    }

    public int capacity() {
        return groups.length;
    }

    /** Moves the gap to the end of the array, so the groups stand together from index 0. */
    public void closeGaps() {
        int end = groups.length - gapLength;
        if (gapStart < end) {
            System.arraycopy(groups, gapStart + gapLength, groups, gapStart, end - gapStart);
            java.util.Arrays.fill(groups, end, groups.length, 0);
            gapStart = end;
        }
    }
}
