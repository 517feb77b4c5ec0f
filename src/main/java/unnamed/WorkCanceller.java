package unnamed;

/**
 * Base of the marker kinds; they are told apart by identity.
 */
public class WorkCanceller {
}
