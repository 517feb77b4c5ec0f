package unnamed;

/**
 * An event handed to an event handler.
 */
public interface HandlerEvent {
}
