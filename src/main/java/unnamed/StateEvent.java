package unnamed;

/** One event of a state that state observers follow. */
public interface StateEvent {
}
