package unnamed;

/**
 * An extension lookup by class name, so that the extension is not a compile-time dependency.
 */
public interface ReflectiveLoader {
}
