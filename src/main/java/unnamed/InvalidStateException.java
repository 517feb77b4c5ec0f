/*
 * IllegalStateException subtype carrying only a message, so callers can catch this case
 * separately.
 */
package unnamed;

 public final class InvalidStateException extends IllegalStateException{
    public InvalidStateException(String string) {
        super(string);
    }

}
