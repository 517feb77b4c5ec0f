/*
 * Carries one WalkConfig; the final field never changes after construction.
 */
package unnamed;

/**
 * A file tree walk in progress, with the configuration its levels read.
 */
public final class FileWalker {
    public final WalkConfig walk;

    public FileWalker(WalkConfig walk) {
        this.walk = walk;
    }
}
