/*
 * An immutable holder of a codec's name.
 */
package unnamed;

/**
 * A codec of the codec list, known by its name.
 */
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
