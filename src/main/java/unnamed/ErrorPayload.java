package unnamed;

/**
 * What an event listener is told when an event fails instead of arriving.
 */
public final class ErrorPayload {
}
