/*
 * A checked exception that carries only a message, with no cause attached.
 */
package unnamed;

/**
 * A failure of a renderer while it handles decoded output.
 */
public class RendererException extends Exception {
    public RendererException(String message) {
        super(message);
    }
}
