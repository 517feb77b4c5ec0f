package unnamed;

import java.util.regex.Pattern;

/**
 * The messaging SDK's shared pattern. Its expression is given nowhere in the project, so it stays
 * unset; its one reader only loads it.
 */
public final class Patterns {
    public static Pattern PATTERN;

    private Patterns() {
    }
}
