package unnamed;

/**
 * The state kept beside a held context.
 */
public final class ContextState {
}
