package unnamed;

/** Describes a type that a result key is looked up by. */
public interface TypeInfo {
}
