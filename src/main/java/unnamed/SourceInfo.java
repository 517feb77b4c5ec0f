/*
 * Holds one children list without copying it; the field is final, but the list it refers to is
 * shared with the caller.
 */
package unnamed;

import java.util.List;

/**
 * Source information of a composition group: its child groups and values, or null for a leaf.
 */
public class SourceInfo {
    public final List<Object> children;

    public SourceInfo(List<Object> children) {
        this.children = children;
    }
}
