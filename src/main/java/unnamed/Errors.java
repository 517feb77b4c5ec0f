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

    /** Throws for a state that the code does not allow. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
