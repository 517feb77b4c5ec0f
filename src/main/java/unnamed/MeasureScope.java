/*
 * layout builds its result without running anything. It captures the width, the height and the
 * placement block, and the block runs only when placeChildren is called. The scope argument is not
 * read.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The scope that a layout measures in (a MediaPeriodFactory's, a layout modifier's).
 */
public interface MeasureScope {
    /**
     * The result of a measure: the given size, and placing the children runs the placement block in a
     * placement scope.
     */
    static MeasureResult layout(MeasureScope scope, int width, int height, Function1 placementBlock) {
        return new MeasureResult() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public void placeChildren() {
                // Each call makes a new placement scope, and the block runs again every time
                // placeChildren is called.
                placementBlock.invoke(new Placeable.PlacementScope());
            }
        };
    }
}
