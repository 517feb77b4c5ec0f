/*
 * Gives one shared EMPTY instance; the private constructor keeps any other instance from being
 * made.
 */
package unnamed;

/**
 * The shared empty values, made once when the class initializes; nothing describes them further.
 */
public final class EmptyValues {
    public static final EmptyValues EMPTY = new EmptyValues();

    private EmptyValues() {
    }
}
