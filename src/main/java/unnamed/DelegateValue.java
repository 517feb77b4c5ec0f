package unnamed;

/**
 * A value that a holder defers to.
 */
public interface DelegateValue {
}
