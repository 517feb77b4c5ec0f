package unnamed;

/**
 * A continuation of a suspending call, as compiled suspend blocks create and hand it on (the same
 * kind as Continuation2).
 */
public interface Continuation extends Continuation2 {
}
