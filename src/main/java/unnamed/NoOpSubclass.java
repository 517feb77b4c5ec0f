/*
 * Concrete final subclass of TransitionGroup that adds nothing beyond its constructor.
 */
package unnamed;

public final class NoOpSubclass extends TransitionGroup {
    public NoOpSubclass() {
        super();
    }
}
