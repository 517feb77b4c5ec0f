package unnamed;

/** A session's state, observed through an observer registry. */
public interface SessionState {
}
