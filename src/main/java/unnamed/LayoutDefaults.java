/*
 * A single shared instance made when the class loads; the private constructor allows no other.
 */
package unnamed;

/**
 * The default layout values, made once when the class initializes; nothing describes them further.
 */
public final class LayoutDefaults {
    public static final LayoutDefaults DEFAULT = new LayoutDefaults();

    private LayoutDefaults() {
    }
}
