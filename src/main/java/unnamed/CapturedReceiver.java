package unnamed;

/**
 * A value that a suspend block captured as its receiver and hands back as its result, unchanged.
 */
public interface CapturedReceiver {
}
