/*
 * Base class storing an immutable int kind that subclasses pass up.
 */
package unnamed;

/**
 * One segment of a vector path. The kind says which segment it is (3: a line to a point).
 */
public abstract class PathSegment {
    public final int kind;

    protected PathSegment(int kind) {
        this.kind = kind;
    }
}
