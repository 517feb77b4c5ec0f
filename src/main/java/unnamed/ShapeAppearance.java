package unnamed;

/**
 * A shape appearance model handed to a ShapeAppearanceTarget.
 */
public class ShapeAppearance {
}
