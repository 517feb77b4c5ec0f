/*
 * start appends each part through StringBuilder.append(Object), so a null part reads "null" and no
 * parts give an empty builder.
 */
package unnamed;

/** A text builder that starts with the given parts. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder start(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
