/*
 * A subclass for each level calls step repeatedly until it returns null; root stays fixed.
 */
package unnamed;

import java.io.File;

/**
 * One level of a file tree walk: step returns the next file of this level, or null when done.
 */
public abstract class WalkState {
    public final File root;

    public WalkState(File root) {
        this.root = root;
    }

    public abstract File step();
}
