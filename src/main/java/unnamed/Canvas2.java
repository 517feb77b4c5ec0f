package unnamed;

/**
 * A drawing context that holders keep a reference to.
 */
public class Canvas2 {
}
