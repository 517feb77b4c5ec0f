package unnamed;

/** The kind of value that a result key names. */
public interface ValueKind {
}
