package unnamed;

/** The base type of the player's listeners. */
public interface ListenerBase {
}
