/*
 * raise always throws, wrapping the cause; its void type means callers may still need a return
 * after it.
 */
package unnamed;

/** Raises a failure of a reflective call as an unchecked exception with its cause. */
public final class ReflectionErrors {
    private ReflectionErrors() {}

    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
