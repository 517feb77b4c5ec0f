/*
 * Holds constant lookup tables only, with rows and columns in MODE_NAMES order. Class
 * initialization runs the static block once, so SHIFT_TABLE is filled before any read.
 */
package unnamed;

/**
 * The five text modes of the encoder (upper, lower, digit, mixed, punctuation) and the codes that
 * move between them. A latch entry packs the bit length in its upper 16 bits and the code in the
 * lower 16; a shift entry is the shift code, or -1 where no shift exists.
 */
public final class ModeTables {
    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * (5 << 16) + 28 is 5 bits of code 28. (10 << 16) + (29 << 5) + 30 is 10 bits, a 5-bit 29 then
     * a 5-bit 30, giving a low half of 958. (9 << 16) + (30 << 4) + 14 is a 5-bit 30 then a 4-bit
     * 14. Diagonal entries are 0: no bits and no code.
     */
    public static final int[][] LATCH_TABLE = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29, (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    /**
     * Six by six, and every entry is -1 until the static block sets the allowed shifts. Row 5 and
     * column 5 stay -1.
     */
    public static final int[][] SHIFT_TABLE = new int[6][6];

    static {
        for (int[] row : SHIFT_TABLE) {
            java.util.Arrays.fill(row, -1);
        }
        // A shift code of 0 is a real entry, not "none", so callers test for -1 rather than for 0.
        SHIFT_TABLE[0][4] = 0;
        SHIFT_TABLE[1][4] = 0;
        SHIFT_TABLE[1][0] = 28;
        SHIFT_TABLE[3][4] = 0;
        SHIFT_TABLE[2][4] = 0;
        SHIFT_TABLE[2][0] = 15;
    }

    private ModeTables() {
    }
}
