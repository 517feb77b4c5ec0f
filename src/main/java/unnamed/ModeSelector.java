package unnamed;

/**
 * Picks a mode; the callback that is built from one keeps only its own type.
 */
public interface ModeSelector {
}
