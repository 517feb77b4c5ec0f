/*
 * Offers the Styleable constants under a second class name; it cannot be instantiated.
 */
package unnamed;

/**
 * The same styleable ids under the other name that some fragments use.
 */
public final class StyleableIds extends Styleable {
    private StyleableIds() {}
}
