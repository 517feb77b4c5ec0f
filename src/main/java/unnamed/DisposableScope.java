package unnamed;

/**
 * The scope in which a view effect builds what undoes it when the view leaves the screen.
 */
public final class DisposableScope {
}
