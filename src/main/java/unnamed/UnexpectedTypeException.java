/*
 * ClassCastException subtype, built with or without a message.
 */
package unnamed;

public class UnexpectedTypeException extends ClassCastException {

    public UnexpectedTypeException() {
    }

    public UnexpectedTypeException(String msg) {
        super(msg);
    }

}
