/*
 * Has no fields or methods; instances differ only by identity.
 */
package unnamed;

/**
 * The companion of SerializedRegex; the argument is the constructor marker, ignored.
 */
public final class SerializedRegexCompanion {
    public SerializedRegexCompanion(Object marker) {
    }
}
