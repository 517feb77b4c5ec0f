package unnamed;

import kotlin.KotlinNothingValueException;

/**
 * Throws for a point that the code never returns from.
 */
public final class Errors {
    private Errors() {
    }

    public static void unreachable() {
        throw new KotlinNothingValueException();
    }
}
