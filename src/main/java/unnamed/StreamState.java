package unnamed;

/**
 * The player's state as a renderer of one of its streams sees it.
 */
public final class StreamState {
}
