/*
 * Contract for computing positions. An implementation fills outPositions from totalSize, the sizes
 * array, density and layout direction, and getPriority returns 0 unless it is overridden.
 */
package unnamed;

public interface ScrollCallback {
    default float getPriority() {
        return 0.0F;
    }

    void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);
}
