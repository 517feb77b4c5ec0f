package unnamed;

/**
 * A layout owner that an OrientationHelper measures with float Bounds instead of a Rect.
 */
public interface BoundsOwner {
}
