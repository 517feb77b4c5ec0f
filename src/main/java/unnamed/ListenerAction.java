package unnamed;

/**
 * One event that a listener set hands to each of its listeners (the second player's sets).
 */
public interface ListenerAction extends ListenerEvent {
}
