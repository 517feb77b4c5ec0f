/*
 * An unchecked exception that keeps kind both in a field and in its message: kind 3 gives "Unknown
 * enum value (3)".
 */
package unnamed;

/**
 * Thrown by a switch over an enum that met a constant it has no case for; the kind names the
 * switch.
 */
public final class UnknownEnumValueException extends IllegalStateException {
    public final int kind;

    public UnknownEnumValueException(int kind) {
        super("Unknown enum value (" + kind + ")");
        this.kind = kind;
    }
}
