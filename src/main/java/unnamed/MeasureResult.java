/*
 * A measured width and height, plus placeChildren, which places the children when called.
 */
package unnamed;

/**
 * What a measure gives back (a MediaPeriodFactory's for a scope, a layout modifier's): the measured size
 * and the step that places the children.
 */
public interface MeasureResult {
    int getWidth();

    int getHeight();

    void placeChildren();
}
