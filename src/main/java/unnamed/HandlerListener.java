package unnamed;

/**
 * A listener that a HandlerSession delivers to on its Handler.
 */
public interface HandlerListener {
}
