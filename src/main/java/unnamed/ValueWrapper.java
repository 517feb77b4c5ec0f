/*
 * A subclass for each load state answers getPainter, and the base holds no state.
 */
package unnamed;

/**
 * The state of an image painter's load: each state supplies the painter that draws it (none while
 * nothing is loaded).
 */
public abstract class ValueWrapper {
    public abstract Painter getPainter();
}
