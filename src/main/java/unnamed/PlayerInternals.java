package unnamed;

/**
 * The player's internal side, which delivers player messages to their targets.
 */
public interface PlayerInternals {
}
