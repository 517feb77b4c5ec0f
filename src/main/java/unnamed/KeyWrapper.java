/*
 * Wraps a name so that keys compare, hash and print as it; equals and hashCode call the name
 * directly, so it must not be null.
 */
package unnamed;

/**
 * A key given by its name: two keys with the same name are the same key.
 */
public final class KeyWrapper {
    public final String name;

    public KeyWrapper(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyWrapper && name.equals(((KeyWrapper) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
