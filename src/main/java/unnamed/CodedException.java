/*
 * A checked exception with a fixed int kind; the cause-only constructor takes the cause's toString
 * as its message, as Throwable does.
 */
package unnamed;

/**
 * A checked exception that carries the kind of failure as an int code.
 */
public class CodedException extends Exception {

    public final int kind;

    public CodedException(String message, Exception cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }

    public CodedException(Exception cause, int kind) {
        super(cause);
        this.kind = kind;
    }
}
