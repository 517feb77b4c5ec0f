/*
 * Holds a start and end pair that callers can change in place, plus a fixed kind that affects only
 * how toString() renders it. Kind 0 prints start as a position and end as a length, kind 5 prints
 * start and end, and other kinds use Object's default. getCodeFlags reads only end.
 */
package unnamed;

public final class TextRange {
    public static final TextRange EMPTY = new TextRange(0, 0, 0);
    public final int kind;
    public int start;
    public int end;

    public TextRange(int start, int end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    // Maps known end values to their flag constants; any other value gives 0.
    public int getCodeFlags() {
        // Example: end 29 gives 12 and end 23 gives 15, while end 0 or any unlisted value falls
        // through to 0.
        int i = this.end;
        if (i != 2) {
            if (i != 5) {
                if (i != 29) {
                    if (i != 42) {
                        if (i != 22) {
                            return i != 23 ? 0 : 15;
                        }
                        return 1073741824;
                    }
                    return 16;
                }
                return 12;
            }
            return 11;
        }
        return 10;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (kind) {
            case 0: {
                StringBuilder builder = new StringBuilder().append(TextRange.class.getSimpleName()).append("[position = ")
                        .append(this.start).append(", length = ");
                return StringBuilders.finishWith(this.end, "]", builder);
            }
            case 5:
                return StringBuilders.finishWithChar(new StringBuilder("MutableRange(start=").append(this.start).append(", end="), this.end, ')');
            default:
                return super.toString();
        }
    }

    /**
     * Leaves start and end at 0 so they can be filled in later.
     */
    public TextRange(int kind) {
        this.kind = kind;
    }
}
