/*
 * A stateless singleton: the private constructor makes DEFAULT the only instance.
 */
package unnamed;

/**
 * The theme's default text styles, the value its composition local gives where none is provided.
 */
public final class TextDefaults {
    public static final TextDefaults DEFAULT = new TextDefaults();

    private TextDefaults() {
    }
}
