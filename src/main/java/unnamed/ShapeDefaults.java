/*
 * Two static constants built at class load: DEFAULT, the only instance the private constructor
 * allows, and timerShape.
 */
package unnamed;

/**
 * The theme's default shapes, the value its composition local gives where none is provided;
 * timerShape: the rewarded timer's background, a 50 dp rounded shape.
 */
public final class ShapeDefaults {
    public static final ShapeDefaults DEFAULT = new ShapeDefaults();
    public static final Shape timerShape = new Shape(50f);

    private ShapeDefaults() {
    }
}
