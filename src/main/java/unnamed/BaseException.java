/*
 * A checked exception that carries only its message.
 */
package unnamed;

/**
 * Base of the exceptions that carry only a message.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
