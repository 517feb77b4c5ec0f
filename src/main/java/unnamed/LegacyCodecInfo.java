/*
 * An immutable holder of a codec name, set once at construction.
 */
package unnamed;

/**
 * A codec of the older player library's codec list, known by its name.
 */
public final class LegacyCodecInfo {
    public final String name;

    public LegacyCodecInfo(String name) {
        this.name = name;
    }
}
