package unnamed;

/**
 * A value that a holder keeps for its owner; the holder only stores it.
 */
public class HeldValue {
}
