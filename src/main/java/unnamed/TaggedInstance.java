/*
 * Holds one int set at construction, and equality stays by identity.
 */
package unnamed;

/**
 * An instance told apart by its int tag.
 */
public final class TaggedInstance {
    public final int tag;

    public TaggedInstance(int tag) {
        this.tag = tag;
    }
}
