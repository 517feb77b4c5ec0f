/*
 * The one-argument constructor fixes the cause at null, malformed at false and dataType at 1; the
 * other constructor passes all four values to MediaParseException.
 */
package unnamed;

public final class ParseFailureException extends MediaParseException {

    public ParseFailureException(String message) {
        super(message, null, false, 1);
    }

    public ParseFailureException(String message, Throwable cause, boolean malformed, int dataType) {
        super(message, cause, malformed, dataType);
    }
}
