/*
 * Wraps one long id in an immutable object that the constructor sets once.
 */
package unnamed;

/**
 * A stored entry known by its id alone.
 */
public final class IdEntry {
    public final long id;

    public IdEntry(long id) {
        this.id = id;
    }
}
