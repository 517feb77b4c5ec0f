/*
 * Mutable path command: type can be changed, and the parameter array is final but its contents are
 * not.
 */
package unnamed;

/**
 * One command of a vector path: its type letter (such as 'M' or 'L') and its parameters.
 */
public final class PathDataNode {
    public char type;
    public final float[] params;

    public PathDataNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /** A deep copy: the copy's parameters are an array of their own. */
    public PathDataNode(PathDataNode node) {
        this.type = node.type;
        // clone gives the copy its own array, so editing either node's parameters leaves the other
        // node alone.
        this.params = node.params.clone();
    }
}
