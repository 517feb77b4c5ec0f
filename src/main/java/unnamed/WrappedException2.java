/*
 * Passes a message, cause and kind code, or a cause and kind, unchanged to CodedException.
 */
package unnamed;

public final class WrappedException2 extends CodedException {
    public WrappedException2(String str, Exception exc, int kind) {
        super(str,exc, kind);
    }
    public WrappedException2(Exception cause, int kind) {
        super(cause,kind);
    }
}
