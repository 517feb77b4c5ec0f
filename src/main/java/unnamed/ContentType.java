/*
 * Keeps a raw media type string and pulls named parameters out of it on request by splitting at
 * semicolons.
 */
package unnamed;

/**
 * A media type as written in a Content-Type header, such as "text/plain; charset=UTF-8".
 */
public final class ContentType {
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    /** The value of the named parameter, or null when the type has none. */
    public String parameter(String name) {
        // Part 0 is the type itself, so the search starts at 1. For text/plain; Charset="UTF-8",
        // parameter("charset") matches case-insensitively and returns UTF-8 without the quotes.
        String[] parts = value.split(";");
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            // eq > 0 skips parts with no name, such as "=x", and the first matching part wins over
            // later repeats.
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                return part.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
