package unnamed;

/**
 * The receiver type that scoped receivers refine; it declares no calls of its own.
 */
public interface BaseReceiver {
}
