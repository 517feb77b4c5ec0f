package unnamed;

/** A transition that a listener of one of its runs may cancel. */
public abstract class TransitionHandle extends TransitionBase {
}
