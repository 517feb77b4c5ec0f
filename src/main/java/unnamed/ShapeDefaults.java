package unnamed;

/**
 * The theme's default shapes, the value its composition local gives where none is provided.
 */
public final class ShapeDefaults {
    public static final ShapeDefaults DEFAULT = new ShapeDefaults();

    private ShapeDefaults() {
    }
}
