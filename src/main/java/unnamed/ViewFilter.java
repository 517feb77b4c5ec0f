/*
 * One lookup by component index; which indices are valid is up to the implementation.
 */
package unnamed;

/**
 * Per-component animation specs of a vector animation: get(index) gives the spec of component index.
 */
public interface ViewFilter {
    ItemHolder get(int index);
}
