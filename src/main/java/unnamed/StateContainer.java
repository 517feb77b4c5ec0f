package unnamed;

/**
 * A new, empty state container that a factory hands out on each call.
 */
public final class StateContainer {
}
