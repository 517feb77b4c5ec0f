/*
 * Value type keyed by the provider class name; equals and hashCode both use it, so className must
 * not be null or hashing throws.
 */
package unnamed;

/**
 * A kind of push, named by its provider's class. Two types with one class name are the same type.
 */
public final class PushType {
    public final String className;

    public PushType(String className) {
        this.className = className;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PushType && className.equals(((PushType) other).className);
    }

    @Override
    public int hashCode() {
        return className.hashCode();
    }
}
