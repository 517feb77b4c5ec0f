package unnamed;

/**
 * A state builder that the resource holder's other variants make and drop; nothing describes its
 * state.
 */
public final class StateBuilder {
}
