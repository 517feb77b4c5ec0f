/*
 * A single static helper that writes into the caller's builder and returns nothing.
 */
package unnamed;

/**
 * Appends of values and their labels to a message being built.
 */
public final class TextConcat {
    private TextConcat() {
    }

    /** Appends first, firstLabel, second, secondLabel, in that order. */
    public static void appendIndices(int first, int second, String firstLabel, String secondLabel, StringBuilder builder) {
        // Example: the arguments 3, 7, " of " and " items" append "3 of 7 items".
        builder.append(first);
        builder.append(firstLabel);
        builder.append(second);
        builder.append(secondLabel);
    }
}
